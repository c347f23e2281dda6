// Stand-in for lifecycle's CreationExtras (not in lifecycle 2.3.1): a map of extras, and
// Empty.INSTANCE the empty instance.
package app.viewmodel.init;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
    public final Map<Object, Object> map = new LinkedHashMap<>();

    public static final class Empty extends CreationExtras {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
