/*
 * Stores the helper, the activity and the product-details listener at construction. When the
 * billing client answers the in-app purchases query, it passes them, together with the result and
 * the purchase list, to GoogleBillingHelper.onInAppPurchasesQueried, where the work is done.
 */
package com.gardelor.kidslearning.Utils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.gardelor.kidslearning.MainActivity;

import java.util.List;


/**
 * Purchases-query callback of GoogleBillingHelper.checkInAppPurchaseStatus; kind 0 is the in-app
 * query, the only one.
 */
public final class InAppPurchasesQueryCallback implements PurchasesResponseListener {

    private final GoogleBillingHelper helper;
    private final MainActivity mainActivity;
    private final ProductDetailsResponseListener listener;

    public InAppPurchasesQueryCallback(GoogleBillingHelper helper, MainActivity mainActivity, ProductDetailsResponseListener listener, int kind) {
        this.helper = helper;
        this.mainActivity = mainActivity;
        this.listener = listener;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // The result and the purchase list are passed on unchanged.
        GoogleBillingHelper.onInAppPurchasesQueried(helper, mainActivity, listener, billingResult, purchases);
    }
}
