// Stand-in for Play Billing's purchases-updated receiver (no store service here): it hands the
// store's purchase broadcasts to the purchases-updated listener.
package z2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.internal.play_billing.zzb;

public final class d0_2 extends BroadcastReceiver {

    public final PurchasesUpdatedListener listener;
    /** Whether it is registered. */
    public boolean registered;
    /** The manager it belongs to. */
    public final e0_2 manager;

    d0_2(e0_2 manager, PurchasesUpdatedListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        BillingResult result = new BillingResult();
        result.responseCode = zzb.zzb(extras, "BillingBroadcastManager");
        result.debugMessage = zzb.zzk(extras, "BillingBroadcastManager");
        listener.onPurchasesUpdated(result, zzb.zzm(extras));
    }
}
