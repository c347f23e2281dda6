// Stand-in for the crash reporter's breadcrumb source.
package handlers;

public interface EventSource {
    void register(EventHandler handler);
}
