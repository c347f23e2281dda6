// Stand-in for the messaging library's wake-lock holder: completing a wakeful intent clears its
// wake-lock mark.
package messagingsync;

import android.content.Intent;

public final class IntentCompletionHandler {
    public static final String EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    private IntentCompletionHandler() {
    }

    public static void complete(Intent intent) {
        synchronized (IntentCompletionHandler.class) {
            if (intent != null && intent.getBooleanExtra(EXTRA_WAKEFUL_INTENT, false)) {
                intent.putExtra(EXTRA_WAKEFUL_INTENT, false);
            }
        }
    }
}
