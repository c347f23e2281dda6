// Stand-in for Play Billing's acknowledge-purchase call (no store service here).
package z2;

import android.os.Bundle;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.gardelor.kidslearning.Utils.AcknowledgePurchaseCallback;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Callable;

public final class n_2 implements Callable<Void> {

    private final BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseCallback callback;

    public n_2(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseCallback callback) {
        this.client = client;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Void call() {
        BillingResult result = new BillingResult();
        try {
            Bundle extras = new Bundle();
            extras.putString("playBillingLibraryVersion", client.libraryVersion);
            Bundle response = client.service.zzd(9, client.context.getPackageName(), params.purchaseToken, extras);
            result.responseCode = zzb.zzb(response, "BillingClient");
            result.debugMessage = zzb.zzk(response, "BillingClient");
        } catch (Exception e) {
            zzb.zzp("BillingClient", "Error acknowledge purchase!", e);
            result = z_2.SERVICE_DISCONNECTED;
        }
        BillingResult finalResult = result;
        client.mainHandler.post(() -> callback.onAcknowledgePurchaseResponse(finalResult));
        return null;
    }
}
