// Stand-in for the ad network SDK's controller: it holds the session registry, the scheduled
// cleanup state, the current session and the messages sent to the ad module.
package app.ads.view;

import java.util.ArrayList;
import java.util.List;

public final class AdManager {
    public AdContainerInfo currentSession;
    /**
     * Messages sent to the ad module, oldest first.
     */
    public final List<AdMessage> outbox = new ArrayList<>();
    private final AdRegistry registry = new AdRegistry();
    private final ScheduledTaskState scheduledTaskState = new ScheduledTaskState();

    public AdRegistry getRegistry() {
        return registry;
    }

    public ScheduledTaskState getScheduledTaskState() {
        return scheduledTaskState;
    }
}
