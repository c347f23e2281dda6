// Stand-in for Play Billing's BillingFlowParams (no store service here).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {

    /** Whether the first product names its package. */
    public boolean packageNameSet;
    /** Obfuscated account id. */
    public String obfuscatedAccountId;
    /** Obfuscated profile id. */
    public String obfuscatedProfileId;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    public List<ProductDetailsParams> productDetailsParamsList;
    public ArrayList<SkuDetails> skuDetailsList;
    /** Offer personalised by the developer. */
    public boolean isOfferPersonalized;

    /** One product to buy, with the offer token chosen. */
    public static final class ProductDetailsParams {

        public final ProductDetails productDetails;
        public final String offerToken;

        ProductDetailsParams(Builder builder) {
            this.productDetails = builder.productDetails;
            this.offerToken = builder.offerToken;
        }

        public static final class Builder {

            public ProductDetails productDetails;
            public String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(this);
            }
        }
    }

    /** The purchase a subscription update replaces (old token) and its proration mode. */
    public static final class SubscriptionUpdateParams {

        public String oldPurchaseToken;
        public int prorationMode;
    }
}
