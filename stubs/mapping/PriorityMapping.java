// Stand-in for the transport runtime's mapping between stored priority numbers and priorities.
package mapping;

import events.EventType;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static EventType fromValue(int value) {
        EventType[] types = EventType.values();
        if (value < 0 || value >= types.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return types[value];
    }

    public static int toValue(EventType type) {
        return type.ordinal();
    }
}
