// Stand-in for ML Kit's DigitalInkRecognitionModel: the remote model of one identifier.
package model;

import models.ModelKind;

public final class RecognitionModel {
    public final ModelIdentifier identifier;
    public final ModelKind modelType = ModelKind.DIGITAL_INK;

    public RecognitionModel(ModelIdentifier identifier) {
        this.identifier = identifier;
    }

    // Models are keys of the recognizer cache and of the downloaded-model sets.
    @Override
    public boolean equals(Object o) {
        return o instanceof RecognitionModel && ((RecognitionModel) o).identifier.tag.equals(identifier.tag);
    }

    @Override
    public int hashCode() {
        return identifier.tag.hashCode();
    }
}
