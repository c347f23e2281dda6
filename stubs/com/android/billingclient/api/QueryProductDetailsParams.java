// Stand-in for Play Billing's QueryProductDetailsParams (no store service here).
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {

    /** The products to query. */
    public final List<Product> productList;

    public QueryProductDetailsParams(Builder builder) {
        this.productList = builder.productList;
    }

    public static final class Builder {

        public List<Product> productList;

        public Builder setProductList(List<Product> productList) {
            this.productList = productList;
            return this;
        }
    }

    /** One product: its id and its type ("inapp" or "subs"). */
    public static final class Product {

        public final String productId;
        public final String productType;

        Product(Builder builder) {
            this.productId = builder.productId;
            this.productType = builder.productType;
        }

        public static final class Builder {

            public String productId;
            public String productType;

            public Product build() {
                return new Product(this);
            }
        }
    }
}
