// Stand-in for Play Billing's purchases query (no store service here): it pages through the
// store's purchases of a type and hands them to the listener on the main thread.
package z2;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class u_2 implements Callable<Void> {

    private final BillingClientImpl client;
    private final String productType;
    private final PurchasesResponseListener listener;

    public u_2(BillingClientImpl client, String productType, PurchasesResponseListener listener) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingResult result = z_2.OK;
        List<Purchase> purchases = new ArrayList<>();
        String continuationToken = null;
        do {
            Bundle extras = new Bundle();
            extras.putString("playBillingLibraryVersion", client.libraryVersion);
            Bundle response;
            try {
                response = client.service.zzj(9, client.context.getPackageName(), productType, continuationToken, extras);
            } catch (Exception e) {
                zzb.zzp("BillingClient", "Got exception trying to get purchases, try to reconnect", e);
                result = z_2.SERVICE_DISCONNECTED;
                break;
            }
            int code = zzb.zzb(response, "BillingClient");
            List<Purchase> page = zzb.zzm(response);
            if (code != 0 || page == null) {
                result = new BillingResult();
                result.responseCode = code != 0 ? code : 6;
                result.debugMessage = zzb.zzk(response, "BillingClient");
                break;
            }
            purchases.addAll(page);
            continuationToken = response.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continuationToken));
        BillingResult finalResult = result;
        List<Purchase> finalPurchases = finalResult.responseCode == 0 ? purchases : zzu.zzl();
        client.mainHandler.post(() -> listener.onQueryPurchasesResponse(finalResult, finalPurchases));
        return null;
    }
}
