// Stand-in for the transport runtime's dropped-event record of its client metrics
// (LogEventDropped): why events were dropped.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    private LogEventDropped() {
    }

    public enum Reason {
        MAX_RETRIES_REACHED(4);

        public final int number;

        Reason(int number) {
            this.number = number;
        }
    }
}
