// Stand-in for the protobuf-lite base of ML Kit's internal log messages: named fields, printed
// when a message is logged.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogProto {
    public final Map<String, Object> fields = new LinkedHashMap<>();

    final void put(String name, Object value) {
        fields.put(name, value);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
