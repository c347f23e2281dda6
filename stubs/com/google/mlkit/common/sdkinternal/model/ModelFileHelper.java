// Stand-in for ML Kit's model file helper (ModelFileHelper): where downloaded models are kept on the
// device.
package com.google.mlkit.common.sdkinternal.model;

import android.content.Context;

import java.io.File;

public final class ModelFileHelper {
    private final Context context;

    public ModelFileHelper(Context context) {
        this.context = context;
    }

    public File getModelDir(String kind) {
        File dir = new File(context.getNoBackupFilesDir(), "com.google.mlkit.models/" + kind);
        dir.mkdirs();
        return dir;
    }
}
