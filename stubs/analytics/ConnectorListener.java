// Stand-in for the crash reporter's analytics-connector listener: where it routes breadcrumb
// events and crash-origin events.
package analytics;

import dispatch.EventDispatcher;

import sink.EventSink;

public final class ConnectorListener {
    public EventDispatcher dispatcher;
    public EventSink eventSink;
}
