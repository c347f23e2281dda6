// Stand-in for Play Billing's purchases-query timeout (no store service here).
package z2;

import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.internal.play_billing.zzu;

public final class r_2 implements Runnable {

    private final PurchasesResponseListener listener;

    /** which: the client's timeout callback this is (0: a purchases query, the only one). */
    public r_2(PurchasesResponseListener listener, int which) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onQueryPurchasesResponse(z_2.SERVICE_TIMEOUT, zzu.zzl());
    }
}
