package d3;

import com.android.billingclient.api.Purchase;
import com.gardelor.kidslearning.MainActivity;
import com.gardelor.kidslearning.Utils.GoogleBillingHelper;

import java.util.List;

import z2.f_2;
import z2.j_2;
import z2.k_2;

/**
 * Purchases-query callback of GoogleBillingHelper.checkInAppPurchaseStatus; kind 0 is the in-app
 * query, the only one.
 */
public final class a_2 implements k_2 {

    private final GoogleBillingHelper a;
    private final MainActivity b;
    private final j_2 c;

    public a_2(GoogleBillingHelper helper, MainActivity mainActivity, j_2 listener, int kind) {
        this.a = helper;
        this.b = mainActivity;
        this.c = listener;
    }

    @Override
    public void a(f_2 billingResult, List<Purchase> purchases) {
        GoogleBillingHelper.onInAppPurchasesQueried(a, b, c, billingResult, purchases);
    }
}
