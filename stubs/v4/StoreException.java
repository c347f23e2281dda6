// Stand-in for the transport runtime's synchronization exception: the event store could not be
// entered.
package v4;

public class StoreException extends RuntimeException {
    public StoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
