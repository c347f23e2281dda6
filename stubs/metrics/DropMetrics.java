// Stand-in for the transport runtime's client metrics: why events were dropped.
package metrics;

public final class DropMetrics {
    private DropMetrics() {
    }

    public enum Reason {
        MAX_RETRIES_REACHED(4);

        public final int number;

        Reason(int number) {
            this.number = number;
        }
    }
}
