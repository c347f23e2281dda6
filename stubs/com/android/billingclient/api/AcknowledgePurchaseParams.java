// Stand-in for Play Billing's AcknowledgePurchaseParams (no store service here).
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {

    /** The purchase token to acknowledge. */
    public String purchaseToken;
}
