// Stand-in for the crash reporter's analytics listener step that forwards an event to its
// receiver.
package analyticsbridge;

import analytics.BundleEventReceiver;

public final class EventForwarder {
    public final BundleEventReceiver receiver;

    public EventForwarder(BundleEventReceiver receiver) {
        this.receiver = receiver;
    }
}
