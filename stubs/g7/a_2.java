// Stand-in for the crash reporter's JSON transform under its minified name (android.util.JsonReader):
// a(reader) reads a custom attribute {"key", "value"}, b(reader) an array of them; a_3 is the
// parser type of a report part.
package g7;

import android.util.JsonReader;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class a_2 {
    public interface a_3 {
        Object b(JsonReader reader) throws IOException;
    }

    private a_2() {
    }

    public static Map.Entry<String, String> a(JsonReader reader) throws IOException {
        String key = null;
        String value = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                key = reader.nextString();
            } else if (name.equals("value")) {
                value = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (key == null || value == null) {
            throw new IllegalStateException("Missing required properties: key or value");
        }
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    public static List<Map.Entry<String, String>> b(JsonReader reader) throws IOException {
        List<Map.Entry<String, String>> attributes = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            attributes.add(a(reader));
        }
        reader.endArray();
        return attributes;
    }
}
