// Stand-in for Play Billing's ProductDetails (no store service here): parses a product's JSON.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a product's JSON into its id, type, tokens and subscription offers; unlike Play Billing's
 * ProductDetails it keeps no name, title, description or one-time purchase offer, and its pricing
 * phases hold only the formatted price.
 */
public final class ProductDetails {

    public final JSONObject parsedJson;
    /** Product id. */
    public final String productId;
    /** Product type. */
    public final String productType;
    public final String skuDetailsToken;
    public final String serializedDocid;
    /** The subscription offers, or null for a one-time product. */
    public final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    public ProductDetails(String json) throws JSONException {
        this.parsedJson = new JSONObject(json);
        this.productId = parsedJson.optString("productId");
        this.productType = parsedJson.optString("type");
        if (productId.isEmpty() || productType.isEmpty()) {
            throw new IllegalArgumentException("Product id and type must be provided.");
        }
        this.skuDetailsToken = parsedJson.optString("skuDetailsToken");
        this.serializedDocid = parsedJson.optString("serializedDocid");
        JSONArray offers = parsedJson.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            this.subscriptionOfferDetails = null;
        } else {
            this.subscriptionOfferDetails = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                subscriptionOfferDetails.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
            }
        }
    }

    /** The package name the product belongs to. */
    public final String packageName() {
        return parsedJson.optString("packageName");
    }

    /** One pricing phase: its formatted price. */
    public static final class PricingPhase {

        public final String formattedPrice;

        PricingPhase(JSONObject json) {
            this.formattedPrice = json.optString("formattedPrice");
        }
    }

    /** The pricing phases of an offer. */
    public static final class PricingPhases {

        public final List<PricingPhase> pricingPhaseList = new ArrayList<>();

        PricingPhases(JSONArray json) throws JSONException {
            for (int i = 0; i < json.length(); i++) {
                pricingPhaseList.add(new PricingPhase(json.getJSONObject(i)));
            }
        }
    }

    /** One subscription offer: its offer token and pricing phases. */
    public static final class SubscriptionOfferDetails {

        public final String offerToken;
        public final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            this.offerToken = json.getString("offerIdToken");
            JSONArray phases = json.optJSONArray("pricingPhases");
            this.pricingPhases = new PricingPhases(phases != null ? phases : new JSONArray());
        }
    }
}
