// Stand-in for the transport runtime's payload encoding (a named wire format such as "proto").
package encoding;

import keys.SharedKey;

import transport.EventFormat;
import transport.EventType;

public final class DataEncoding implements EventType, EventFormat, SharedKey {
    private final String name;

    private DataEncoding(String name) {
        this.name = name;
    }

    public static DataEncoding of(String name) {
        if (name == null) {
            throw new NullPointerException("Encoding name must not be null.");
        }
        return new DataEncoding(name);
    }

    @Override
    public String getName() {
        return name;
    }
}
