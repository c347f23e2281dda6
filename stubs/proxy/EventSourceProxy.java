// Stand-in for the crash reporter's deferred analytics proxy: the current breadcrumb source (the
// pending one until analytics is available) and the handlers registered meanwhile.
package proxy;

import handlers.EventHandler;
import handlers.EventSource;
import handlers.PendingEventSource;

import java.util.ArrayList;
import java.util.List;

public final class EventSourceProxy {
    public EventSource source = new PendingEventSource();
    public final List<EventHandler> pendingHandlers = new ArrayList<>();
}
