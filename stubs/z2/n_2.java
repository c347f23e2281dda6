// Stand-in for Play Billing's acknowledge-purchase call (no store service here).
package z2;

import android.os.Bundle;

import com.gardelor.kidslearning.Utils.AcknowledgePurchaseCallback;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Callable;

public final class n_2 implements Callable<Void> {

    private final c_2 a;
    private final a_2 b;
    private final AcknowledgePurchaseCallback c;

    public n_2(c_2 client, a_2 params, AcknowledgePurchaseCallback callback) {
        this.a = client;
        this.b = params;
        this.c = callback;
    }

    @Override
    public Void call() {
        f_2 result = new f_2();
        try {
            Bundle extras = new Bundle();
            extras.putString("playBillingLibraryVersion", a.b);
            Bundle response = a.f.zzd(9, a.e.getPackageName(), b.a, extras);
            result.a = zzb.zzb(response, "BillingClient");
            result.b = zzb.zzk(response, "BillingClient");
        } catch (Exception e) {
            zzb.zzp("BillingClient", "Error acknowledge purchase!", e);
            result = z_2.j;
        }
        f_2 finalResult = result;
        a.c.post(() -> c.onAcknowledgePurchaseResponse(finalResult));
        return null;
    }
}
