// Stand-in for the crash reporter's deferred analytics proxy: the current breadcrumb source (the
// pending one until analytics is available) and the handlers registered meanwhile, then the
// breadcrumb dispatcher and event sink set once analytics is available.
package analytics;

import dispatch.EventDispatcher;

import handlers.EventHandler;
import handlers.EventSource;
import handlers.PendingEventSource;

import java.util.ArrayList;

import sink.EventSink;

public final class AnalyticsProxy {
    public EventSource source = new PendingEventSource();
    public final ArrayList<EventHandler> pendingHandlers = new ArrayList<>();
    public EventDispatcher dispatcher;
    public EventSink eventSink;
}
