// Stand-in for the transport runtime's work initializer under its minified name: the event store
// (b) whose active contexts it hands to the work scheduler (c).
package t4;

import com.google.android.datatransport.runtime.TransportContext;

import store.EventDatabase;

public final class p {
    public final EventDatabase b;
    public final a_2 c;

    /**
     * The work scheduler: schedules an upload of a transport context.
     */
    public interface a_2 {
        void a(TransportContext context, int attemptNumber);
    }

    public p(EventDatabase b, a_2 c) {
        this.b = b;
        this.c = c;
    }
}
