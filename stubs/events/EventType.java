// Stand-in for the transport runtime's event priority.
package events;

public enum EventType {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
