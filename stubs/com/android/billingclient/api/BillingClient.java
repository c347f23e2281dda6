// Stand-in for Play Billing's BillingClient (no store service here).
package com.android.billingclient.api;

public abstract class BillingClient {

    /** Queries the details of the products in the query; the listener gets a result and a list. */
    public abstract void queryProductDetailsAsync(QueryProductDetailsParams query, ProductDetailsResponseListener listener);
}
