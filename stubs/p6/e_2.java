// Stand-in for Firebase's app object (FirebaseApp) under its minified name: h(Context) initialises
// the default app, d() returns it and b(Class) returns one of its components, made once from the
// registrars of the Firebase libraries the app uses. No Firebase server is reached.
package p6;

import android.content.Context;

import com.gardelor.kidslearning.MultiModeAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import x6.f_2;

public class e_2 implements ComponentContainer {
    private static e_2 instance;
    private final Context context;
    private final Map<Class<?>, Component<?>> components = new HashMap<>();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    private e_2(Context context, List<ComponentRegistrar> registrars, f_2 processor) {
        this.context = context;
        for (ComponentRegistrar registrar : registrars) {
            for (Object component : processor.a(registrar)) {
                components.put(((Component<?>) component).anInterface, (Component<?>) component);
            }
        }
    }

    /**
     * Initialises the default app once; later calls return it.
     */
    public static e_2 h(Context context) {
        synchronized (e_2.class) {
            if (instance == null) {
                ComponentRegistrar services = () -> Arrays.<Component<?>>asList(
                        Component.builder(FirebaseAuth.class).factory(c -> new FirebaseAuth(c.get(e_2.class))).build(),
                        Component.builder(RemoteConfigComponent.class).factory(c -> new RemoteConfigComponent(c.get(Context.class))).build(),
                        Component.builder(FirebaseMessaging.class).factory(c -> new FirebaseMessaging(c.get(Context.class))).build());
                instance = new e_2(context.getApplicationContext(), Arrays.asList(services, new TransportRegistrar()),
                        MultiModeAdapter.COMPONENTS_GETTER);
            }
            return instance;
        }
    }

    public static e_2 d() {
        synchronized (e_2.class) {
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
    public synchronized <T> T b(Class<T> anInterface) {
        Object made = instances.get(anInterface);
        if (made == null) {
            Component<?> component = components.get(anInterface);
            if (component == null) {
                return null;
            }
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
        if (anInterface == e_2.class) {
            return anInterface.cast(this);
        }
        return b(anInterface);
    }
}
