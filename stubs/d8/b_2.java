// Stand-in for the transport runtime's client metrics under its minified name: the time window they
// cover and the events dropped in it, per log source.
package d8;

import java.util.Map;

public final class b_2 {
    public final long windowStartMs;
    public final long windowEndMs;
    public final Map<String, Long> droppedEvents;

    public b_2(long windowStartMs, long windowEndMs, Map<String, Long> droppedEvents) {
        this.windowStartMs = windowStartMs;
        this.windowEndMs = windowEndMs;
        this.droppedEvents = droppedEvents;
    }
}
