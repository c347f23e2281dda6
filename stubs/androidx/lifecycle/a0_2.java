// Stand-in for lifecycle's view model that keeps one SavedStateHandle per key (not in lifecycle
// 2.3.1), under its minified name.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class a0_2 extends ViewModel {
    public final Map<String, SavedStateHandle> handles = new LinkedHashMap<>();
}
