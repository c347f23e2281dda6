// Stand-in for the crash reporter's blocking event logger wrapped around the direct logger.
package sink;

import bridge.AnalyticsBridge;

public final class EventSink {
    public final AnalyticsBridge logger;

    public EventSink(AnalyticsBridge logger) {
        this.logger = logger;
    }
}
