package com.gardelor.kidslearning.Utils;

import com.android.billingclient.api.Purchase;
import com.gardelor.kidslearning.MainActivity;

import java.util.List;

import z2.f_2;
import z2.j_2;
import z2.k_2;

/**
 * Purchases-query callback of GoogleBillingHelper.checkSubscriptionPurchaseStatus.
 */
public final class SubscriptionPurchasesQueryCallback implements k_2 {

    private final GoogleBillingHelper helper;
    private final MainActivity mainActivity;
    private final j_2 listener;

    public SubscriptionPurchasesQueryCallback(GoogleBillingHelper helper, MainActivity mainActivity, j_2 listener) {
        this.helper = helper;
        this.mainActivity = mainActivity;
        this.listener = listener;
    }

    @Override
    public void a(f_2 billingResult, List<Purchase> purchases) {
        GoogleBillingHelper.onSubscriptionPurchasesQueried(helper, mainActivity, listener, billingResult, purchases);
    }
}
