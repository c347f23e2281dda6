// Stand-in for ML Kit's DigitalInkRecognizer client: each recognition runs the first commit's
// RecognitionTask2 on ML Kit's background thread, once the model is loaded.
package com.google.mlkit.vision.digitalink.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ink.recognition.RecognitionTask2;
import model.Ink;
import model.RecognitionResult;
import model.RecognizerOptions;

import java.util.concurrent.Executor;

public final class DigitalInkRecognizerImpl {
    public final RecognizerOptions g;
    private final DigitalInkRecognizerJni nativeRecognizer;
    private final Executor executor;

    public DigitalInkRecognizerImpl(RecognizerOptions options, DigitalInkRecognizerJni nativeRecognizer, Executor executor) {
        this.g = options;
        this.nativeRecognizer = nativeRecognizer;
        this.executor = executor;
    }

    /**
     * Fails with the model's ModelException while the model is not downloaded.
     */
    public Task<RecognitionResult> recognize(Ink ink) {
        return Tasks.call(executor, () -> {
            nativeRecognizer.load();
            return (RecognitionResult) new RecognitionTask2(this, nativeRecognizer, ink).call();
        });
    }
}
