// Stand-in for the transport runtime's payload encoding, as the store's default type.
package transport;

public interface EventType {
    String getName();
}
