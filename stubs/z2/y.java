// Stand-in for Play Billing's service connection (no store service here): on connection it reads
// which API versions the store supports and reports the setup result on the main thread.
package z2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zze;

public final class y implements ServiceConnection {

    private final BillingClientImpl a;
    private final BillingClientStateListener b;

    public y(BillingClientImpl client, BillingClientStateListener listener) {
        this.a = client;
        this.b = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        zzb.zzn("BillingClient", "Billing service connected.");
        // Only an in-process service object is understood; the store's remote protocol is not.
        IInterface local = service.queryLocalInterface(zze.DESCRIPTOR);
        if (!(local instanceof zze)) {
            a.a = 0;
            b.onBillingSetupFinished(z_2.c);
            return;
        }
        a.f = (zze) local;
        if (a.g(() -> {
            String packageName = a.e.getPackageName();
            int inAppVersion = highestVersion(packageName, "inapp");
            int subsVersion = highestVersion(packageName, "subs");
            a.h = subsVersion >= 3;
            a.j = inAppVersion >= 6;
            a.k = inAppVersion >= 9;
            a.n = inAppVersion >= 12;
            a.l = inAppVersion >= 14;
            a.m = inAppVersion >= 15;
            a.o = inAppVersion >= 17;
            BillingResult result;
            if (inAppVersion >= 3) {
                a.a = 2;
                result = z_2.i;
            } else {
                a.a = 0;
                a.f = null;
                result = z_2.c;
            }
            a.c.post(() -> b.onBillingSetupFinished(result));
            return null;
        }, 30000L, () -> {
            a.a = 0;
            a.f = null;
            b.onBillingSetupFinished(z_2.k);
        }, a.c()) == null) {
            b.onBillingSetupFinished(a.e());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        zzb.zzo("BillingClient", "Billing service disconnected.");
        a.f = null;
        a.a = 0;
        b.onBillingServiceDisconnected();
    }

    /** The highest billing API version (3 to 17) the store supports for the type, or 0. */
    private int highestVersion(String packageName, String type) {
        for (int version = 17; version >= 3; version--) {
            if (a.f.zza(version, packageName, type) == 0) {
                return version;
            }
        }
        return 0;
    }
}
