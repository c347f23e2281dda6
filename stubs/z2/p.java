// Stand-in for Play Billing's buy-intent call with extra params (no store service here).
package z2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

import java.util.concurrent.Callable;

public final class p implements Callable<Bundle> {

    private final BillingClientImpl client;
    private final int apiVersion;
    private final String productId;
    private final String productType;
    private final Bundle extras;

    public p(BillingClientImpl client, int apiVersion, String productId, String productType, BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.extras = extras;
    }

    @Override
    public Bundle call() throws Exception {
        return client.service.zzg(apiVersion, client.context.getPackageName(), productId, productType, null, extras);
    }
}
