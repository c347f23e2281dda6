// Stand-in for ML Kit's DigitalInkRecognizerOptions: the model to use and the recognizer settings.
package com.google.mlkit.vision.digitalink;


public final class DigitalInkRecognizerOptions {
    // The only setting: how many candidates a recognition returns at most.
    private static final int MAX_RESULT_COUNT = 10;

    private final DigitalInkRecognitionModel model;

    public DigitalInkRecognizerOptions(DigitalInkRecognitionModel model) {
        this.model = model;
    }

    public DigitalInkRecognitionModel getModel() {
        return model;
    }

    public int getSettings() {
        return MAX_RESULT_COUNT;
    }
}
