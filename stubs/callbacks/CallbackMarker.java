// Stand-in for a library's marker interface of its merged callbacks (it declares no members).
package callbacks;

public interface CallbackMarker {
}
