// Stand-in for Play Billing's internal log and bundle helper (no store service here).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class zzb {

    private zzb() {
    }

    public static void zzn(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void zzo(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void zzp(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    /** The response code a store bundle carries; a missing bundle or a bad value is an error (6). */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) {
            zzo(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            zzn(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        zzo(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The debug message a store bundle carries, or "". */
    public static String zzk(Bundle bundle, String tag) {
        if (bundle == null) {
            zzo(tag, "Unexpected null bundle received!");
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }

    /** The extras of a buy-intent request built from the flow params. */
    public static Bundle zzf(BillingFlowParams params, boolean iabV9, boolean enablePendingPurchases, boolean alternativeBilling, String version) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", version);
        if (params.subscriptionUpdateParams.prorationMode != 0) {
            bundle.putInt("prorationMode", params.subscriptionUpdateParams.prorationMode);
        }
        if (!TextUtils.isEmpty(params.obfuscatedAccountId)) {
            bundle.putString("accountId", params.obfuscatedAccountId);
        }
        if (!TextUtils.isEmpty(params.obfuscatedProfileId)) {
            bundle.putString("obfuscatedProfileId", params.obfuscatedProfileId);
        }
        if (params.isOfferPersonalized) {
            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
        }
        if (!TextUtils.isEmpty(params.subscriptionUpdateParams.oldPurchaseToken)) {
            bundle.putString("oldSkuPurchaseToken", params.subscriptionUpdateParams.oldPurchaseToken);
        }
        if (iabV9 && enablePendingPurchases) {
            bundle.putBoolean("enablePendingPurchases", true);
        }
        if (alternativeBilling) {
            bundle.putBoolean("enableAlternativeBilling", true);
        }
        return bundle;
    }

    /** The purchases a store bundle lists (data and signature lists), or null when it lists none. */
    public static List<Purchase> zzm(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        ArrayList<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        // Without both lists this stub gives null at once, whereas the Play Billing Library's
        // helper first tries a single purchase from the INAPP_PURCHASE_DATA and
        // INAPP_DATA_SIGNATURE strings and gives null only when that also fails.
        if (data == null || signatures == null) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        for (int i = 0; i < data.size() && i < signatures.size(); i++) {
            try {
                purchases.add(new Purchase(data.get(i), signatures.get(i)));
            } catch (JSONException e) {
                zzo("BillingHelper", "Got an exception trying to decode the purchase!");
                return null;
            }
        }
        return purchases;
    }
}
