// Stand-in for the remote-config library's storage client: the file its configs are written to.
package cache;

import android.content.Context;

public final class ConfigStorage {
    public final Context context;
    public final String fileName;

    public ConfigStorage(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
