// Stand-in for the transport runtime's stored event (EventInternal): transport name, time, payload
// and its metadata pairs.
package com.google.android.datatransport.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * build() checks no field here, whereas the runtime's AutoValue builder throws
 * IllegalStateException when a required property, such as the transport name, is unset.
 */
public final class EventInternal {
    public final String transportName;
    public final long eventMillis;
    public final byte[] payload;
    public final Map<String, String> metadata;

    EventInternal(Builder builder) {
        this.transportName = builder.transportName;
        this.eventMillis = builder.eventMillis;
        this.payload = builder.payload;
        this.metadata = new HashMap<>(builder.metadata);
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.transportName = transportName;
        builder.eventMillis = eventMillis;
        builder.payload = payload;
        builder.metadata.putAll(metadata);
        return builder;
    }

    public static final class Builder {
        public String transportName;
        public long eventMillis;
        public byte[] payload;
        public final Map<String, String> metadata = new HashMap<>();

        public Builder addMetadata(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public EventInternal build() {
            return new EventInternal(this);
        }
    }
}
