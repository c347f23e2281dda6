// Stand-in for Play Billing's QueryProductDetailsParams (no store service here).
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {

    /** The products to query. */
    public final List<Product> a;

    public QueryProductDetailsParams(Builder builder) {
        this.a = builder.a;
    }

    public static final class Builder {

        public List<Product> a;

        public Builder setProductList(List<Product> productList) {
            this.a = productList;
            return this;
        }
    }

    /** One product: its id and its type ("inapp" or "subs"). */
    public static final class Product {

        public final String a;
        public final String b;

        Product(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class Builder {

            public String a;
            public String b;

            public Product build() {
                return new Product(this);
            }
        }
    }
}
