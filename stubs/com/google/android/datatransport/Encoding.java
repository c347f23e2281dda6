// Stand-in for the transport runtime's payload encoding (Encoding): a named wire format such as
// "proto".
package com.google.android.datatransport;

public final class Encoding {
    private final String name;

    private Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        if (name == null) {
            throw new NullPointerException("Encoding name must not be null.");
        }
        return new Encoding(name);
    }

    public String getName() {
        return name;
    }
}
