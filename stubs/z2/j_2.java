// Stand-in for Play Billing's ProductDetailsResponseListener (no store service here).
package z2;

import java.util.List;

public interface j_2 {

    void onProductDetailsResponse(f_2 billingResult, List<i_2> productDetailsList);
}
