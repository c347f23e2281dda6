/*
 * Builds a CreationExtras by copying the entries of a given instance into its own map; the
 * no-argument form starts from CreationExtras.Empty.INSTANCE.
 */
package app.viewmodel.init;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras creationExtras) {
        Intrinsics.checkNotNullParameter(creationExtras, "initialExtras");
        // Entries are copied once with putAll, so entries put into the source afterwards do not
        // appear here.
        map.putAll(creationExtras.map);
    }

    /**
     * Ignores all three arguments and starts from CreationExtras.Empty.INSTANCE.
     */
    public MutableCreationExtras(CreationExtras extras, int mask, DefaultConstructorMarker marker) {
        this(CreationExtras.Empty.INSTANCE);
    }

    public MutableCreationExtras() {
        // The arguments passed here are ignored, so this ends up as a copy of the empty extras.
        this(null, 1, null);
    }
}
