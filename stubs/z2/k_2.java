// Stand-in for Play Billing's PurchasesResponseListener (no store service here).
package z2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface k_2 {

    void a(f_2 billingResult, List<Purchase> purchases);
}
