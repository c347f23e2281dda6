// Stand-in for Play Billing's buy-intent call with extra params (no store service here).
package z2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

import java.util.concurrent.Callable;

public final class p implements Callable<Bundle> {

    private final BillingClientImpl a;
    private final int b;
    private final String c;
    private final String d;
    private final Bundle f;

    public p(BillingClientImpl client, int apiVersion, String productId, String productType, BillingFlowParams params, Bundle extras) {
        this.a = client;
        this.b = apiVersion;
        this.c = productId;
        this.d = productType;
        this.f = extras;
    }

    @Override
    public Bundle call() throws Exception {
        return a.service.zzg(b, a.context.getPackageName(), c, d, null, f);
    }
}
