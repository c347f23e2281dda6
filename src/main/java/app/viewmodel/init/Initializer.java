package app.viewmodel.init;

import androidx.lifecycle.SavedStateHandlesVMInitializer;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

public final class Initializer<T extends ViewModel> {
    public final Function1<CreationExtras, T> initializer;
    public final Class<T> viewModelClass;

    /**
     * Every instance shares the default function SavedStateHandlesVMInitializer.INSTANCE, cast
     * unchecked, so callers must pass a class that function can produce.
     */
    public Initializer(Class cls) {
        SavedStateHandlesVMInitializer defaultInitializer = SavedStateHandlesVMInitializer.INSTANCE;
        this.viewModelClass = cls;
        this.initializer = (Function1<CreationExtras, T>) (Function1) defaultInitializer;
    }
}
