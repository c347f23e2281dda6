/*
 * A ViewModel factory built from a fixed array of Initializer entries. Only the two-argument
 * create works: it runs the initializer whose class equals the requested one, passing the
 * CreationExtras through. The one-argument create always throws, and a class with no entry that
 * yields a ViewModel gets an IllegalArgumentException.
 */
package app.viewmodel.init;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InitializerViewModelFactory implements ViewModelProvider.Factory {
    public final Initializer<?>[] initializers;

    public InitializerViewModelFactory(Initializer<?>... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final ViewModel create(Class cls) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    public final <T extends ViewModel> T create(Class<T> cls, CreationExtras creationExtras) {
        T viewModel = null;
        // The loop does not stop at the first match: every matching entry is invoked and the last
        // one decides. A last match that returns something that is not a ViewModel leaves null, so
        // the call throws.
        for (Initializer<?> initializer : this.initializers) {
            if (Intrinsics.areEqual(initializer.viewModelClass, cls)) {
                Function1<CreationExtras, ?> function = initializer.initializer;
                Object result = function.invoke(creationExtras);
                viewModel = result instanceof ViewModel ? (T) result : null;
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        // The message names the requested class, for example "No initializer set for given class "
        // followed by its full class name.
        StringBuilder message = new StringBuilder("No initializer set for given class ");
        message.append(cls.getName());
        throw new IllegalArgumentException(message.toString());
    }
}
