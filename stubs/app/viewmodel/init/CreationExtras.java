// Stand-in for lifecycle's CreationExtras (not in lifecycle 2.3.1) under its minified member names:
// a map of extras, and a_3.b the empty instance.
package app.viewmodel.init;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
    public final Map<Object, Object> a = new LinkedHashMap<>();

    public static final class a_3 extends CreationExtras {
        public static final a_3 b = new a_3();

        private a_3() {
        }
    }
}
