// Stand-in for Firebase's app object (FirebaseApp): initializeApp(Context) initialises the default
// app, getInstance() returns it and get(Class) returns one of its components, made once from the
// registrars of the Firebase libraries the app uses. No Firebase server is reached.
package com.google.firebase;

import android.content.Context;

import com.gardelor.kidslearning.MultiModeAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseApp implements ComponentContainer {
    private static FirebaseApp instance;
    private final Context context;
    private final Map<Class<?>, Component<?>> components = new HashMap<>();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    private FirebaseApp(Context context, List<ComponentRegistrar> registrars, ComponentRegistrarProcessor processor) {
        this.context = context;
        for (ComponentRegistrar registrar : registrars) {
            for (Object component : processor.processRegistrar(registrar)) {
                components.put(((Component<?>) component).anInterface, (Component<?>) component);
            }
        }
    }

    /**
     * Initialises the default app once; later calls return it.
     */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (FirebaseApp.class) {
            if (instance == null) {
                // The registrars are a fixed list here, unlike Firebase, which finds them through
                // the manifest. The app is also never null, whereas Firebase's
                // initializeApp(Context) gives null when the resources hold no options.
                ComponentRegistrar services = () -> Arrays.<Component<?>>asList(
                        Component.builder(FirebaseAuth.class).factory(c -> new FirebaseAuth(c.get(FirebaseApp.class))).build(),
                        Component.builder(RemoteConfigComponent.class).factory(c -> new RemoteConfigComponent(c.get(Context.class))).build(),
                        Component.builder(FirebaseMessaging.class).factory(c -> new FirebaseMessaging(c.get(Context.class))).build());
                instance = new FirebaseApp(context.getApplicationContext(), Arrays.asList(services, new TransportRegistrar()),
                        MultiModeAdapter.COMPONENTS_GETTER);
            }
            return instance;
        }
    }

    public static FirebaseApp getInstance() {
        synchronized (FirebaseApp.class) {
            if (instance == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return instance;
        }
    }

    /**
     * The app's instance of the component for anInterface, made on first use; null when no
     * registrar provides it.
     */
    private synchronized <T> T component(Class<T> anInterface) {
        Object made = instances.get(anInterface);
        if (made == null) {
            Component<?> component = components.get(anInterface);
            if (component == null) {
                return null;
            }
            // The declared dependencies are neither checked nor resolved before the factory runs,
            // unlike Firebase's component runtime, which rejects missing required dependencies and
            // cycles.
            made = component.factory.create(this);
            instances.put(anInterface, made);
        }
        return anInterface.cast(made);
    }

    @Override
    public <T> T get(Class<T> anInterface) {
        if (anInterface == Context.class) {
            return anInterface.cast(context);
        }
        if (anInterface == FirebaseApp.class) {
            return anInterface.cast(this);
        }
        return component(anInterface);
    }
}
