package q0;

import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.Utils.GoogleBillingHelper;

import z2.f_2;

/**
 * Acknowledge callback of GoogleBillingHelper.handlePurchase.
 */
public final class b_2 {

    private final CallBack.ProductPurchaseListener a;

    public b_2(CallBack.ProductPurchaseListener listener) {
        this.a = listener;
    }

    public final void b(f_2 billingResult) {
        GoogleBillingHelper.notifyPurchaseSucceeded(a, billingResult);
    }
}
