package app.viewmodel.init;

import androidx.lifecycle.a0_2$d;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

public final class Initializer<T extends ViewModel> {
    public final Function1<CreationExtras, T> initializer;
    public final Class<T> viewModelClass;

    /**
     * Every instance shares the default function a0_2$d.g, cast unchecked, so callers must pass a
     * class that function can produce.
     */
    public Initializer(Class cls) {
        a0_2$d defaultInitializer = a0_2$d.g;
        this.viewModelClass = cls;
        this.initializer = (Function1<CreationExtras, T>) (Function1) defaultInitializer;
    }
}
