// Stand-in for the messaging library's topic subscriber: the store of pending topic operations
// and the scheduling of the sync that sends them. No messaging service is reachable here, so a
// sync leaves the operations queued for a later one.
package messagingsync;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SyncScheduler {
    public final ConcurrentLinkedQueue<String> pendingStore = new ConcurrentLinkedQueue<>();
    public boolean syncRunning;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Topics-Io");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Runs a sync after delaySeconds.
     */
    public synchronized void scheduleSync(long delaySeconds) {
        syncRunning = true;
        executor.schedule(this::sync, delaySeconds, TimeUnit.SECONDS);
    }

    private synchronized void sync() {
        syncRunning = false;
    }
}
