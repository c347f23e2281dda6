// Stand-in for Play Billing's acknowledge timeout (no store service here).
package z2;

import com.gardelor.kidslearning.Utils.AcknowledgePurchaseCallback;

public final class o_2 implements Runnable {

    private final AcknowledgePurchaseCallback callback;

    public o_2(AcknowledgePurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAcknowledgePurchaseResponse(z_2.SERVICE_TIMEOUT);
    }
}
