// Stand-in for lifecycle's initializer function of SavedStateHandlesVM: INSTANCE is the single
// instance and each call creates a new SavedStateHandlesVM.
package androidx.lifecycle;

import app.viewmodel.init.CreationExtras;

import kotlin.jvm.functions.Function1;

public final class SavedStateHandlesVMInitializer implements Function1<CreationExtras, SavedStateHandlesVM> {
    public static final SavedStateHandlesVMInitializer INSTANCE = new SavedStateHandlesVMInitializer();

    private SavedStateHandlesVMInitializer() {
    }

    @Override
    public SavedStateHandlesVM invoke(CreationExtras extras) {
        return new SavedStateHandlesVM();
    }
}
