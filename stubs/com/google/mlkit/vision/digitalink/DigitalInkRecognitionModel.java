// Stand-in for ML Kit's DigitalInkRecognitionModel: the remote model of one identifier.
package com.google.mlkit.vision.digitalink;


import com.google.mlkit.common.sdkinternal.ModelType;

public final class DigitalInkRecognitionModel {
    public final DigitalInkRecognitionModelIdentifier identifier;
    public final ModelType modelType = ModelType.DIGITAL_INK;

    public DigitalInkRecognitionModel(DigitalInkRecognitionModelIdentifier identifier) {
        this.identifier = identifier;
    }

    // Models are keys of the recognizer cache and of the downloaded-model sets.
    @Override
    public boolean equals(Object o) {
        return o instanceof DigitalInkRecognitionModel && ((DigitalInkRecognitionModel) o).identifier.tag.equals(identifier.tag);
    }

    @Override
    public int hashCode() {
        return identifier.tag.hashCode();
    }
}
