// Stand-in for the transport runtime's transport context: a backend name, a priority and
// optional extras (n4.q_2 is its minified name).
package records;

import events.EventType;

public abstract class EventFilter extends n4.q_2 {
    public abstract String getName();

    public abstract byte[] getExtras();

    public abstract EventType getEventType();

    public static FilterRecord.Builder builder() {
        FilterRecord.Builder builder = new FilterRecord.Builder();
        builder.priority = EventType.DEFAULT;
        return builder;
    }

    /**
     * The same context with another priority.
     */
    public EventFilter withEventType(EventType type) {
        FilterRecord.Builder builder = builder();
        builder.setName(getName());
        builder.priority = type;
        builder.extras = getExtras();
        return builder.build();
    }
}
