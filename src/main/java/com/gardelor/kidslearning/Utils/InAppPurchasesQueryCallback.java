package com.gardelor.kidslearning.Utils;

import com.android.billingclient.api.Purchase;
import com.gardelor.kidslearning.MainActivity;

import java.util.List;

import z2.f_2;
import z2.j_2;
import z2.k_2;

/**
 * Purchases-query callback of GoogleBillingHelper.checkInAppPurchaseStatus; kind 0 is the in-app
 * query, the only one.
 */
public final class InAppPurchasesQueryCallback implements k_2 {

    private final GoogleBillingHelper helper;
    private final MainActivity mainActivity;
    private final j_2 listener;

    public InAppPurchasesQueryCallback(GoogleBillingHelper helper, MainActivity mainActivity, j_2 listener, int kind) {
        this.helper = helper;
        this.mainActivity = mainActivity;
        this.listener = listener;
    }

    @Override
    public void a(f_2 billingResult, List<Purchase> purchases) {
        GoogleBillingHelper.onInAppPurchasesQueried(helper, mainActivity, listener, billingResult, purchases);
    }
}
