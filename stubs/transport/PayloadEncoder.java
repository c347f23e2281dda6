// Stand-in for the transport runtime's payload transformer (an object to its bytes).
package transport;

public interface PayloadEncoder {
    Object apply(Object value);
}
