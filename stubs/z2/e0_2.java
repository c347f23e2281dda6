// Stand-in for Play Billing's broadcast manager (no store service here): the context and the
// receiver of the store's purchase broadcasts.
package z2;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

public final class e0_2 {

    public final Context context;
    public final d0_2 receiver;

    public e0_2(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.receiver = new d0_2(this, listener);
    }
}
