// Stand-in for Play Billing's PurchasesUpdatedListener (no store service here).
package z2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface l_2 {

    void onPurchasesUpdated(f_2 billingResult, List<Purchase> purchases);
}
