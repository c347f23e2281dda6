// Stand-in for ML Kit's LazyInstanceMap: one instance per key, made by create on first use.
package com.google.mlkit.common.sdkinternal;

import java.util.HashMap;
import java.util.Map;

public abstract class LazyInstanceMap {
    private final Map<Object, Object> instances = new HashMap<>();

    public abstract Object create(Object key);

    public synchronized Object get(Object key) {
        Object instance = instances.get(key);
        if (instance == null) {
            instance = create(key);
            instances.put(key, instance);
        }
        return instance;
    }
}
