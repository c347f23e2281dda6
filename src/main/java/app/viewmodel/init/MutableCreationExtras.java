package app.viewmodel.init;

import checks.NullChecks;

import markers.ConstructorMarker;

public final class MutableCreationExtras extends CreationExtras {
    /**
     * Adds every entry of the given extras to this instance's map.
     */
    public MutableCreationExtras(CreationExtras creationExtras) {
        NullChecks.checkParameter(creationExtras, "initialExtras");
        a.putAll(creationExtras.a);
    }

    /**
     * Ignores all three arguments and starts from CreationExtras.a_3.b.
     */
    public MutableCreationExtras(CreationExtras extras, int mask, ConstructorMarker marker) {
        this(CreationExtras.a_3.b);
    }

    public MutableCreationExtras() {
        this(null, 1, null);
    }
}
