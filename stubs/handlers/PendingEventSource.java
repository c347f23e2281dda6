// Stand-in for the crash reporter's breadcrumb source used until analytics is available: it
// delivers no events, so registering has nothing to do.
package handlers;

public final class PendingEventSource implements EventSource {
    @Override
    public void register(EventHandler handler) {
    }
}
