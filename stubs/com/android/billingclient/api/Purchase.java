// Stand-in for Play Billing's Purchase (no store service here): wraps a purchase's JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    /** The purchase JSON as the store sent it. */
    public final String originalJson;
    /** Its signature. */
    public final String signature;
    /** The parsed purchase. */
    public final JSONObject parsedJson;

    public Purchase(String json, String signature) throws JSONException {
        this.originalJson = json;
        this.signature = signature;
        this.parsedJson = new JSONObject(json);
    }
}
