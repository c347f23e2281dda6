// Stand-in for lifecycle's view model that keeps one SavedStateHandle per key (SavedStateHandlesVM,
// not in lifecycle 2.3.1).
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateHandlesVM extends ViewModel {
    public final Map<String, SavedStateHandle> handles = new LinkedHashMap<>();
}
