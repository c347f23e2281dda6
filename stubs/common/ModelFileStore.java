// Stand-in for ML Kit's model file helper: where downloaded models are kept on the device.
package common;

import android.content.Context;

import java.io.File;

public final class ModelFileStore {
    private final Context context;

    public ModelFileStore(Context context) {
        this.context = context;
    }

    public File getModelDir(String kind) {
        File dir = new File(context.getNoBackupFilesDir(), "com.google.mlkit.models/" + kind);
        dir.mkdirs();
        return dir;
    }
}
