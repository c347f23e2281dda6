// Stand-in for Remote Config's config cache (ConfigCacheClient): the in-memory task of its config
// container, which get() answers, and the storage client of the file behind it.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public Task<?> cachedContainerTask = Tasks.forResult(null);
    public final ConfigStorageClient storageClient;

    public ConfigCacheClient(ConfigStorageClient storageClient) {
        this.storageClient = storageClient;
    }

    @SuppressWarnings("unchecked")
    public synchronized Task<ConfigContainer> get() {
        return (Task<ConfigContainer>) cachedContainerTask;
    }

    public synchronized void put(ConfigContainer container) {
        cachedContainerTask = Tasks.forResult(container);
    }

    public synchronized String value(String key) {
        ConfigContainer container = get().getResult();
        return container == null ? null : container.configs.get(key);
    }
}
