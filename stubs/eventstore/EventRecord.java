// Stand-in for the transport runtime's persisted event: its row id, its transport context and the
// event.
package eventstore;

import com.google.android.datatransport.runtime.TransportContext;

import eventmodel.EventMetadata;

public abstract class EventRecord {
    public abstract long getId();

    public abstract TransportContext getFilter();

    public abstract EventMetadata getEvent();
}
