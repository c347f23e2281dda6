// Stand-in for the crash reporter's JSON transform: its report encoder, the parser type of its
// report parts and the parsers of plain values, stack frames and custom attributes
// (android.util.JsonReader).
package reports;

import android.util.JsonReader;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import serialization.ReportEncoder;

public final class ReportJsonParser {
    public static final ReportEncoder REPORT_ENCODER = new ReportEncoder();

    public interface JsonObjectParser {
        Object parse(JsonReader jsonReader) throws IOException;
    }

    private ReportJsonParser() {
    }

    /**
     * Reads the next value: an object as a map by name, an array as a list, a number as a Long
     * when it is whole and a Double otherwise.
     */
    public static Object parseValue(JsonReader jsonReader) throws IOException {
        switch (jsonReader.peek()) {
            case BEGIN_OBJECT:
                Map<String, Object> object = new LinkedHashMap<>();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    object.put(jsonReader.nextName(), parseValue(jsonReader));
                }
                jsonReader.endObject();
                return object;
            case BEGIN_ARRAY:
                List<Object> array = new ArrayList<>();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    array.add(parseValue(jsonReader));
                }
                jsonReader.endArray();
                return array;
            case NUMBER:
                String number = jsonReader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            case BOOLEAN:
                return jsonReader.nextBoolean();
            case NULL:
                jsonReader.nextNull();
                return null;
            default:
                return jsonReader.nextString();
        }
    }

    /**
     * Reads one stack frame object (pc, symbol, file, offset, importance) as a map by name.
     */
    public static Object parseFrame(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        Map<String, Object> frame = new LinkedHashMap<>();
        while (jsonReader.hasNext()) {
            frame.put(jsonReader.nextName(), parseValue(jsonReader));
        }
        jsonReader.endObject();
        return frame;
    }

    /**
     * Reads a custom attribute {"key", "value"}.
     */
    public static Map.Entry<String, String> parseCustomAttribute(JsonReader reader) throws IOException {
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

    /**
     * Reads an array of custom attributes.
     */
    public static List<Map.Entry<String, String>> parseCustomAttributes(JsonReader reader) throws IOException {
        List<Map.Entry<String, String>> attributes = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            attributes.add(parseCustomAttribute(reader));
        }
        reader.endArray();
        return attributes;
    }
}
