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

    private final BillingClientImpl client;
    private final BillingClientStateListener listener;

    public y(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        zzb.zzn("BillingClient", "Billing service connected.");
        // Only an in-process service object is understood; the store's remote protocol is not.
        IInterface local = service.queryLocalInterface(zze.DESCRIPTOR);
        if (!(local instanceof zze)) {
            client.connectionState = 0;
            listener.onBillingSetupFinished(z_2.BILLING_UNAVAILABLE);
            return;
        }
        client.service = (zze) local;
        if (client.executeAsync(() -> {
            String packageName = client.context.getPackageName();
            int inAppVersion = highestVersion(packageName, "inapp");
            int subsVersion = highestVersion(packageName, "subs");
            client.subscriptionsSupported = subsVersion >= 3;
            client.extraParamsSupported = inAppVersion >= 6;
            client.iabV9Supported = inAppVersion >= 9;
            client.multiItemSupported = inAppVersion >= 12;
            client.offerIdTokenSupported = inAppVersion >= 14;
            client.iabV15Supported = inAppVersion >= 15;
            client.productDetailsSupported = inAppVersion >= 17;
            BillingResult result;
            if (inAppVersion >= 3) {
                client.connectionState = 2;
                result = z_2.OK;
            } else {
                client.connectionState = 0;
                client.service = null;
                result = z_2.BILLING_UNAVAILABLE;
            }
            client.mainHandler.post(() -> listener.onBillingSetupFinished(result));
            return null;
        }, 30000L, () -> {
            client.connectionState = 0;
            client.service = null;
            listener.onBillingSetupFinished(z_2.SERVICE_TIMEOUT);
        }, client.callbackHandler()) == null) {
            listener.onBillingSetupFinished(client.connectionErrorResult());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        zzb.zzo("BillingClient", "Billing service disconnected.");
        client.service = null;
        client.connectionState = 0;
        listener.onBillingServiceDisconnected();
    }

    /** The highest billing API version (3 to 17) the store supports for the type, or 0. */
    private int highestVersion(String packageName, String type) {
        for (int version = 17; version >= 3; version--) {
            if (client.service.zza(version, packageName, type) == 0) {
                return version;
            }
        }
        return 0;
    }
}
