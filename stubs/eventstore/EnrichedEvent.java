// Stand-in for the transport runtime's value class of a persisted event.
package eventstore;

import eventmodel.EventMetadata;

import records.EventFilter;

public final class EnrichedEvent extends EventRecord {
    private final long id;
    private final EventFilter filter;
    private final EventMetadata event;

    public EnrichedEvent(long id, EventFilter filter, EventMetadata event) {
        this.id = id;
        this.filter = filter;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public EventFilter getFilter() {
        return filter;
    }

    @Override
    public EventMetadata getEvent() {
        return event;
    }
}
