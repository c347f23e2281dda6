// Stand-in for Play Billing's ProductDetails (no store service here): parses a product's JSON.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {

    public final JSONObject b;
    /** Product id. */
    public final String c;
    /** Product type. */
    public final String d;
    public final String f;
    public final String g;
    /** The subscription offers, or null for a one-time product. */
    public final List<SubscriptionOfferDetails> h;

    public ProductDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
        this.c = b.optString("productId");
        this.d = b.optString("type");
        if (c.isEmpty() || d.isEmpty()) {
            throw new IllegalArgumentException("Product id and type must be provided.");
        }
        this.f = b.optString("skuDetailsToken");
        this.g = b.optString("serializedDocid");
        JSONArray offers = b.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            this.h = null;
        } else {
            this.h = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                h.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
            }
        }
    }

    /** The package name the product belongs to. */
    public final String packageName() {
        return b.optString("packageName");
    }

    /** One pricing phase: its formatted price. */
    public static final class PricingPhase {

        public final String a;

        PricingPhase(JSONObject json) {
            this.a = json.optString("formattedPrice");
        }
    }

    /** The pricing phases of an offer. */
    public static final class PricingPhases {

        public final List<PricingPhase> a = new ArrayList<>();

        PricingPhases(JSONArray json) throws JSONException {
            for (int i = 0; i < json.length(); i++) {
                a.add(new PricingPhase(json.getJSONObject(i)));
            }
        }
    }

    /** One subscription offer: its offer token and pricing phases. */
    public static final class SubscriptionOfferDetails {

        public final String a;
        public final PricingPhases b;

        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            this.a = json.getString("offerIdToken");
            JSONArray phases = json.optJSONArray("pricingPhases");
            this.b = new PricingPhases(phases != null ? phases : new JSONArray());
        }
    }
}
