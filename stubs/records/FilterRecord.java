// Stand-in for the transport runtime's value class of a transport context, and its builder.
package records;

import events.EventType;

public final class FilterRecord extends EventFilter {
    private final String name;
    private final byte[] extras;
    private final EventType priority;

    FilterRecord(String name, byte[] extras, EventType priority) {
        this.name = name;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public EventType getEventType() {
        return priority;
    }

    public static final class Builder {
        public String name;
        public EventType priority;
        public byte[] extras;

        public Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null backendName");
            }
            this.name = name;
            return this;
        }

        public EventFilter build() {
            if (name == null || priority == null) {
                throw new IllegalStateException("Missing required properties: backendName or priority");
            }
            return new FilterRecord(name, extras, priority);
        }
    }
}
