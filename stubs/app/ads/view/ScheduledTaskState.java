// Stand-in for the ad network SDK's record of its pending scheduled task.
package app.ads.view;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledTaskState {
    public ScheduledFuture<?> pendingTask;
}
