// Stand-in for Play Billing's ProductDetails (no store service here): parses a product's JSON.
package z2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class i_2 {

    public final JSONObject b;
    /** Product id. */
    public final String c;
    /** Product type. */
    public final String d;
    public final String f;
    public final String g;
    /** The subscription offers, or null for a one-time product. */
    public final List<d_2> h;

    public i_2(String json) throws JSONException {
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
                h.add(new d_2(offers.getJSONObject(i)));
            }
        }
    }

    /** The package name the product belongs to. */
    public final String b() {
        return b.optString("packageName");
    }

    /** One pricing phase: its formatted price. */
    public static final class b_2 {

        public final String a;

        b_2(JSONObject json) {
            this.a = json.optString("formattedPrice");
        }
    }

    /** The pricing phases of an offer. */
    public static final class c_2 {

        public final List<b_2> a = new ArrayList<>();

        c_2(JSONArray json) throws JSONException {
            for (int i = 0; i < json.length(); i++) {
                a.add(new b_2(json.getJSONObject(i)));
            }
        }
    }

    /** One subscription offer: its offer token and pricing phases. */
    public static final class d_2 {

        public final String a;
        public final c_2 b;

        d_2(JSONObject json) throws JSONException {
            this.a = json.getString("offerIdToken");
            JSONArray phases = json.optJSONArray("pricingPhases");
            this.b = new c_2(phases != null ? phases : new JSONArray());
        }
    }
}
