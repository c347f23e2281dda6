// Stand-in for Play Billing's acknowledge timeout (no store service here).
package z2;

import com.gardelor.kidslearning.Utils.AcknowledgePurchaseCallback;

public final class o_2 implements Runnable {

    private final AcknowledgePurchaseCallback a;

    public o_2(AcknowledgePurchaseCallback callback) {
        this.a = callback;
    }

    @Override
    public void run() {
        a.onAcknowledgePurchaseResponse(z_2.SERVICE_TIMEOUT);
    }
}
