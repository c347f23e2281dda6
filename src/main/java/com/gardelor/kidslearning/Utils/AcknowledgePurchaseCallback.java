package com.gardelor.kidslearning.Utils;

import com.gardelor.kidslearning.CallBack;

import z2.f_2;

/**
 * Acknowledge callback of GoogleBillingHelper.handlePurchase.
 */
public final class AcknowledgePurchaseCallback {

    private final CallBack.ProductPurchaseListener listener;

    public AcknowledgePurchaseCallback(CallBack.ProductPurchaseListener listener) {
        this.listener = listener;
    }

    public final void onAcknowledgePurchaseResponse(f_2 billingResult) {
        GoogleBillingHelper.notifyPurchaseSucceeded(listener, billingResult);
    }
}
