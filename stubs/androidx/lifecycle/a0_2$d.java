// Stand-in for lifecycle's initializer function of the SavedStateHandle view model (a0_2), under
// its minified name: g is the single instance and each call creates a new a0_2.
package androidx.lifecycle;

import app.viewmodel.init.CreationExtras;

import kotlin.jvm.functions.Function1;

public final class a0_2$d implements Function1<CreationExtras, a0_2> {
    public static final a0_2$d g = new a0_2$d();

    private a0_2$d() {
    }

    @Override
    public a0_2 invoke(CreationExtras extras) {
        return new a0_2();
    }
}
