// Stand-in for the transport runtime's value class of a transport context
// (AutoValue_TransportContext), and its builder.
package com.google.android.datatransport.runtime;


import com.google.android.datatransport.Priority;

/**
 * Holds a backend name, extras and priority; unlike AutoValue's generated class it lacks equals
 * and hashCode, so contexts with equal values are not equal.
 */
public final class AutoValue_TransportContext extends TransportContext {
    private final String name;
    private final byte[] extras;
    private final Priority priority;

    AutoValue_TransportContext(String name, byte[] extras, Priority priority) {
        this.name = name;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return name;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public static final class Builder {
        public String name;
        public Priority priority;
        public byte[] extras;

        public Builder setBackendName(String name) {
            if (name == null) {
                throw new NullPointerException("Null backendName");
            }
            this.name = name;
            return this;
        }

        public TransportContext build() {
            if (name == null || priority == null) {
                throw new IllegalStateException("Missing required properties: backendName or priority");
            }
            return new AutoValue_TransportContext(name, extras, priority);
        }
    }
}
