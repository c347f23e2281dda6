// Stand-in for the Play Store's in-app billing service interface (no store service here: it is
// only reached when a bound service hands out a local object implementing it).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IInterface;

public interface zze extends IInterface {

    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /** Whether the billing API version supports the product type (0 when it does). */
    int zza(int apiVersion, String packageName, String type);

    /** Acknowledges a purchase. */
    Bundle zzd(int apiVersion, String packageName, String purchaseToken, Bundle extras);

    /** The buy intent for a product, with extra params. */
    Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extras);

    /** The buy intent for a product. */
    Bundle zzh(int apiVersion, String packageName, String sku, String type, String developerPayload);

    /** The purchases owned for a product type, a page at a time. */
    Bundle zzj(int apiVersion, String packageName, String type, String continuationToken, Bundle extras);

    /** The details of the listed products. */
    Bundle zzl(int apiVersion, String packageName, String type, Bundle skus, Bundle extras);
}
