// Stand-in for the remote-config library's cache client: the in-memory task of its configs and
// the storage behind it.
package cache;

import com.google.android.gms.tasks.Task;

public final class ConfigCache {
    public Task cachedTask;
    public final ConfigStorage storage;

    public ConfigCache(ConfigStorage storage) {
        this.storage = storage;
    }
}
