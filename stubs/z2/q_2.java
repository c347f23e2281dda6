// Stand-in for Play Billing's buy-intent call (no store service here).
package z2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class q_2 implements Callable<Bundle> {

    private final BillingClientImpl client;
    private final String productId;
    private final String productType;

    public q_2(BillingClientImpl client, String productId, String productType) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() throws Exception {
        return client.service.zzh(3, client.context.getPackageName(), productId, productType, null);
    }
}
