// Stand-in for Play Billing's Purchase (no store service here): wraps a purchase's JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    /** The purchase JSON as the store sent it. */
    public final String a;
    /** Its signature. */
    public final String b;
    /** The parsed purchase. */
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }
}
