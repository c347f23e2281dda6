// Stand-in for the transport runtime's transport context (TransportContext): a backend name, a
// priority and optional extras.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

public abstract class TransportContext {
    public abstract String getBackendName();

    public abstract byte[] getExtras();

    public abstract Priority getPriority();

    public static AutoValue_TransportContext.Builder builder() {
        AutoValue_TransportContext.Builder builder = new AutoValue_TransportContext.Builder();
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    /**
     * The same context with another priority.
     */
    public TransportContext withPriority(Priority type) {
        AutoValue_TransportContext.Builder builder = builder();
        builder.setBackendName(getBackendName());
        builder.priority = type;
        builder.extras = getExtras();
        return builder.build();
    }
}
