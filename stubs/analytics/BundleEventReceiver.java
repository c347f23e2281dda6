// Stand-in for the crash reporter's receiver of analytics events.
package analytics;

import android.os.Bundle;

public interface BundleEventReceiver {
    void onEvent(Bundle bundle);
}
