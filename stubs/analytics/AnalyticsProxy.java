// Stand-in for the crash reporter's deferred analytics proxy: handlers registered before analytics
// is available, then the breadcrumb dispatcher and event sink set once it is.
package analytics;

import dispatch.EventDispatcher;

import handlers.EventHandler;

import java.util.ArrayList;

import sink.EventSink;

public final class AnalyticsProxy {
    public final ArrayList<EventHandler> pendingHandlers = new ArrayList<>();
    public EventDispatcher dispatcher;
    public EventSink eventSink;
}
