// Stand-in for ML Kit's DigitalInkRecognition: a recognizer client for given options.
package com.google.mlkit.vision.digitalink;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerImpl;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerJni;

import ink.recognition.RecognizerComponents;

public final class DigitalInkRecognition {
    public static DigitalInkRecognizerImpl getClient(DigitalInkRecognizerOptions options) {
        RecognizerComponents components = MlKitContext.getInstance().get(RecognizerComponents.class);
        // One native recognizer per model, shared by the clients of that model.
        DigitalInkRecognizerJni nativeRecognizer =
                (DigitalInkRecognizerJni) components.nativeFactory.get(options.getModel());
        return new DigitalInkRecognizerImpl(options, nativeRecognizer, components.executorSelector.executor);
    }
}
