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
            a.connectionState = 0;
            b.onBillingSetupFinished(z_2.BILLING_UNAVAILABLE);
            return;
        }
        a.service = (zze) local;
        if (a.executeAsync(() -> {
            String packageName = a.context.getPackageName();
            int inAppVersion = highestVersion(packageName, "inapp");
            int subsVersion = highestVersion(packageName, "subs");
            a.subscriptionsSupported = subsVersion >= 3;
            a.extraParamsSupported = inAppVersion >= 6;
            a.iabV9Supported = inAppVersion >= 9;
            a.multiItemSupported = inAppVersion >= 12;
            a.offerIdTokenSupported = inAppVersion >= 14;
            a.iabV15Supported = inAppVersion >= 15;
            a.productDetailsSupported = inAppVersion >= 17;
            BillingResult result;
            if (inAppVersion >= 3) {
                a.connectionState = 2;
                result = z_2.OK;
            } else {
                a.connectionState = 0;
                a.service = null;
                result = z_2.BILLING_UNAVAILABLE;
            }
            a.mainHandler.post(() -> b.onBillingSetupFinished(result));
            return null;
        }, 30000L, () -> {
            a.connectionState = 0;
            a.service = null;
            b.onBillingSetupFinished(z_2.SERVICE_TIMEOUT);
        }, a.callbackHandler()) == null) {
            b.onBillingSetupFinished(a.connectionErrorResult());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        zzb.zzo("BillingClient", "Billing service disconnected.");
        a.service = null;
        a.connectionState = 0;
        b.onBillingServiceDisconnected();
    }

    /** The highest billing API version (3 to 17) the store supports for the type, or 0. */
    private int highestVersion(String packageName, String type) {
        for (int version = 17; version >= 3; version--) {
            if (a.service.zza(version, packageName, type) == 0) {
                return version;
            }
        }
        return 0;
    }
}
