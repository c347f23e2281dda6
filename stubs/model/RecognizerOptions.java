// Stand-in for ML Kit's DigitalInkRecognizerOptions: the model to use and the recognizer settings.
package model;

public final class RecognizerOptions {
    // The only setting: how many candidates a recognition returns at most.
    private static final int MAX_RESULT_COUNT = 10;

    private final RecognitionModel model;

    public RecognizerOptions(RecognitionModel model) {
        this.model = model;
    }

    public RecognitionModel getModel() {
        return model;
    }

    public int getSettings() {
        return MAX_RESULT_COUNT;
    }
}
