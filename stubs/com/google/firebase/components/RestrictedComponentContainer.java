// Stand-in for the component runtime's container that component factories are handed
// (RestrictedComponentContainer), as ML Kit uses it: one instance per registered type, made by its
// factory on first use.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;

public final class RestrictedComponentContainer implements ComponentContainer {
    private final Map<Class<?>, ComponentFactory> factories = new HashMap<>();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public RestrictedComponentContainer add(Class<?> type, ComponentFactory factory) {
        factories.put(type, factory);
        return this;
    }

    public synchronized <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            ComponentFactory factory = factories.get(type);
            if (factory == null) {
                throw new IllegalArgumentException("No component registered for " + type.getName());
            }
            instance = factory.create(this);
            instances.put(type, instance);
        }
        return type.cast(instance);
    }

    public <T> Provider<T> getProvider(Class<T> type) {
        return () -> get(type);
    }
}
