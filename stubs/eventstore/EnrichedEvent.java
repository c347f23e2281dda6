// Stand-in for the transport runtime's value class of a persisted event.
package eventstore;

import com.google.android.datatransport.runtime.TransportContext;

import eventmodel.EventMetadata;

public final class EnrichedEvent extends EventRecord {
    private final long id;
    private final TransportContext filter;
    private final EventMetadata event;

    public EnrichedEvent(long id, TransportContext filter, EventMetadata event) {
        this.id = id;
        this.filter = filter;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public TransportContext getFilter() {
        return filter;
    }

    @Override
    public EventMetadata getEvent() {
        return event;
    }
}
