// Stand-in for Play Billing's BillingFlowParams (no store service here).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {

    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Obfuscated profile id. */
    public String c;
    public SubscriptionUpdateParams d;
    public List<ProductDetailsParams> e;
    public ArrayList<SkuDetails> f;
    /** Offer personalised by the developer. */
    public boolean g;

    /** One product to buy, with the offer token chosen. */
    public static final class ProductDetailsParams {

        public final ProductDetails a;
        public final String b;

        ProductDetailsParams(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class Builder {

            public ProductDetails a;
            public String b;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.a = productDetails;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(this);
            }
        }
    }

    /** The purchase a subscription update replaces (old token) and its proration mode. */
    public static final class SubscriptionUpdateParams {

        public String a;
        public int b;
    }
}
