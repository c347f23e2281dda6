// Stand-in for the transport runtime's payload encoding, as the store's event format.
package transport;

public interface EventFormat {
    String getName();
}
