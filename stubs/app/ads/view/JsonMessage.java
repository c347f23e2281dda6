// Stand-in for the ad network SDK's JSON object wrapper (its getters do not throw).
package app.ads.view;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMessage {
    public final JSONObject json = new JSONObject();

    public String getString(String key) {
        return json.optString(key);
    }

    void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
