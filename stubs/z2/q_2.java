// Stand-in for Play Billing's buy-intent call (no store service here).
package z2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class q_2 implements Callable<Bundle> {

    private final BillingClientImpl a;
    private final String b;
    private final String c;

    public q_2(BillingClientImpl client, String productId, String productType) {
        this.a = client;
        this.b = productId;
        this.c = productType;
    }

    @Override
    public Bundle call() throws Exception {
        return a.service.zzh(3, a.context.getPackageName(), b, c, null);
    }
}
