// Stand-in for the transport runtime's client metrics (ClientMetrics): the time window they cover
// and the events dropped in it, per log source.
package com.google.android.datatransport.runtime.firebase.transport;

import java.util.Map;

public final class ClientMetrics {
    public final long windowStartMs;
    public final long windowEndMs;
    public final Map<String, Long> droppedEvents;

    public ClientMetrics(long windowStartMs, long windowEndMs, Map<String, Long> droppedEvents) {
        this.windowStartMs = windowStartMs;
        this.windowEndMs = windowEndMs;
        this.droppedEvents = droppedEvents;
    }
}
