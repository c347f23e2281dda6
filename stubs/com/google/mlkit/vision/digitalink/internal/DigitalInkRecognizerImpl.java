// Stand-in for ML Kit's DigitalInkRecognizer client: each recognition runs the app's
// NativeRecognitionTask on ML Kit's background thread, once the model is loaded.
package com.google.mlkit.vision.digitalink.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.Ink;
import com.google.mlkit.vision.digitalink.RecognitionResult;

import ink.recognition.NativeRecognitionTask;

import java.util.concurrent.Executor;

public final class DigitalInkRecognizerImpl {
    public final DigitalInkRecognizerOptions options;
    private final DigitalInkRecognizerJni nativeRecognizer;
    private final Executor executor;

    public DigitalInkRecognizerImpl(DigitalInkRecognizerOptions options, DigitalInkRecognizerJni nativeRecognizer, Executor executor) {
        this.options = options;
        this.nativeRecognizer = nativeRecognizer;
        this.executor = executor;
    }

    /**
     * Fails with the model's MlKitException while the model is not downloaded.
     */
    public Task<RecognitionResult> recognize(Ink ink) {
        return Tasks.call(executor, () -> {
            nativeRecognizer.load();
            return (RecognitionResult) new NativeRecognitionTask(this, nativeRecognizer, ink).call();
        });
    }
}
