// Stand-in for the crash reporter's breadcrumb handler.
package handlers;

public interface EventHandler {
    void handleEvent(String event);
}
