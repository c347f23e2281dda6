// Stand-in for a library's callback holder: the callback type its merged callbacks implement (it
// declares no members).
package callbacks;

public interface CallbackRegistry {
    interface Callback {
    }
}
