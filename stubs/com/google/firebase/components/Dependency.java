// Stand-in for Firebase's component dependency: the interface a component needs, whether it is
// required (type 1) and how it is injected (0 directly, 1 as a provider).
package com.google.firebase.components;

public final class Dependency {
    public final Class<?> anInterface;
    public final int type;
    public final int injection;

    public Dependency(Class<?> anInterface, int type, int injection) {
        this.anInterface = anInterface;
        this.type = type;
        this.injection = injection;
    }
}
