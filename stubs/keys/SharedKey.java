// Stand-in for the transport runtime's payload encoding, as the key shared by stored events.
package keys;

public interface SharedKey {
    String getName();
}
