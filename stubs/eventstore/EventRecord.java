// Stand-in for the transport runtime's persisted event: its row id, its transport context and the
// event.
package eventstore;

import eventmodel.EventMetadata;

import records.EventFilter;

public abstract class EventRecord {
    public abstract long getId();

    public abstract EventFilter getFilter();

    public abstract EventMetadata getEvent();
}
