/*
 * Holds the purchase listener and passes the acknowledge BillingResult to
 * GoogleBillingHelper.notifyPurchaseSucceeded. No handling of its own happens here.
 */
package com.gardelor.kidslearning.Utils;

import com.android.billingclient.api.BillingResult;
import com.gardelor.kidslearning.CallBack;


/**
 * Acknowledge callback of GoogleBillingHelper.handlePurchase.
 */
public final class AcknowledgePurchaseCallback {

    private final CallBack.ProductPurchaseListener listener;

    public AcknowledgePurchaseCallback(CallBack.ProductPurchaseListener listener) {
        this.listener = listener;
    }

    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        GoogleBillingHelper.notifyPurchaseSucceeded(listener, billingResult);
    }
}
