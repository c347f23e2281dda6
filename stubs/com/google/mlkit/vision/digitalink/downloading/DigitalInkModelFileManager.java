// Stand-in for ML Kit's digital-ink model file manager: the file each digital-ink model is kept in.
package com.google.mlkit.vision.digitalink.downloading;

import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;

import java.io.File;

public final class DigitalInkModelFileManager {
    private final ModelFileHelper store;

    public DigitalInkModelFileManager(ModelFileHelper store) {
        this.store = store;
    }

    public File getModelDir() {
        return store.getModelDir("digital_ink");
    }

    public File getModelFile(DigitalInkRecognitionModel model) {
        return new File(getModelDir(), model.identifier.tag);
    }
}
