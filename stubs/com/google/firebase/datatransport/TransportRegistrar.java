// Stand-in for the datatransport library's registrar: it provides the transport runtime's event
// store for the app's context, made through FruitsVegiesRegistrar's factory.
package com.google.firebase.datatransport;

import android.content.Context;

import com.gardelor.kidslearning.Fragments.VegiesFruits.FruitsVegiesRegistrar;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import store.EventDatabase;

public class TransportRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        Component.Builder<EventDatabase> builder = Component.builder(EventDatabase.class);
        FruitsVegiesRegistrar.addDependency(Context.class, 1, 0, builder);
        return Collections.singletonList(builder.factory(FruitsVegiesRegistrar.INSTANCE).build());
    }

    /**
     * The event store: batches of 200 events, events dropped after seven days.
     */
    public static Object eventStore(ComponentContainer container) {
        return new EventDatabase(container.get(Context.class), System::currentTimeMillis,
                new EventDatabase.Config(200, TimeUnit.DAYS.toMillis(7)));
    }
}
