// Stand-in for the crash reporter's holder of its native component, set once it is available.
package nativecomponent;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentHolder {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}
