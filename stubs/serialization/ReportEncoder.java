// Stand-in for the crash reporter's JSON data encoder: it writes a report object (its public
// fields, lists, maps, byte arrays as Base64) as JSON text.
package serialization;

import android.util.Base64;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportEncoder {
    public String encode(Object value) {
        try {
            return String.valueOf(toJson(value));
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalArgumentException("Could not encode " + value, e);
        }
    }

    private Object toJson(Object value) throws JSONException, IllegalAccessException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof byte[]) {
            return Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
        }
        if (value instanceof Iterable) {
            JSONArray array = new JSONArray();
            for (Object item : (Iterable<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        JSONObject object = new JSONObject();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return object;
        }
        for (Field field : value.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                object.put(field.getName(), toJson(field.get(value)));
            }
        }
        return object;
    }
}
