// Stand-in for Play Billing's ProxyBillingActivity (no store service here): it starts the buy
// intent the store handed out and broadcasts the store's answer to the client's receiver.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzb;

/**
 * Starts the buy intent from its launching intent and relays the store's answer as a
 * purchases-updated broadcast; unlike Play Billing's activity it reads only BUY_INTENT and handles
 * no other flow.
 */
public class ProxyBillingActivity extends Activity {

    private static final int REQUEST_CODE_LAUNCH_ACTIVITY = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE_LAUNCH_ACTIVITY, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            zzb.zzp("ProxyBillingActivity", "Got exception while trying to start a purchase flow.", e);
            Intent result = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
            result.setPackage(getPackageName());
            result.putExtra("RESPONSE_CODE", 6);
            result.putExtra("DEBUG_MESSAGE", "An internal error occurred.");
            sendBroadcast(result);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LAUNCH_ACTIVITY) {
            Intent result = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
            result.setPackage(getPackageName());
            if (data != null && data.getExtras() != null) {
                result.putExtras(data.getExtras());
            } else {
                result.putExtra("RESPONSE_CODE", resultCode == RESULT_CANCELED ? 1 : 6);
            }
            sendBroadcast(result);
        }
        finish();
    }
}
