/*
 * Bundles three static helpers with a ComponentFactory. The helpers add a Firebase Dependency to a
 * component builder, append a fruits-and-vegetables learn item to a list, and do integer
 * scale-then-offset arithmetic. The factory's create passes the container straight to
 * TransportRegistrar.eventStore, and INSTANCE is the single shared factory object.
 */
package com.gardelor.kidslearning.Fragments.VegiesFruits;

import com.gardelor.kidslearning.ViewModels.VModel_ModuleFruitsVegiesLearn;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Dependency;
import com.google.firebase.datatransport.TransportRegistrar;

import java.util.ArrayList;

// Shared static helpers plus a component factory that delegates to the transport registrar.
public final class FruitsVegiesRegistrar implements ComponentFactory {
    public static final FruitsVegiesRegistrar INSTANCE = new FruitsVegiesRegistrar();

    public static void addDependency(Class anInterface, int type, int injection, Component.Builder builder) {
        builder.add(new Dependency(anInterface, type, injection));
    }

    public static void addLearnItem(String name, int soundResource, int imageResource, ArrayList list) {
        list.add(new VModel_ModuleFruitsVegiesLearn(name, soundResource, imageResource));
    }

    /**
     * Multiplies before dividing, so integer truncation happens once at the end: value 7, mul 3,
     * div 2, offset 1 gives 21/2 = 10, plus 1 = 11. A div of 0 throws ArithmeticException, and a
     * large value*mul can overflow int before the division.
     */
    public static int scaleAndOffset(int value, int mul, int div, int offset) {
        return value * mul / div + offset;
    }

    @Override
    public Object create(ComponentContainer container) {
        return TransportRegistrar.eventStore(container);
    }
}
