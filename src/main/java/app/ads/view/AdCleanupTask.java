/*
 * Runnable that, once the owner's container is destroyed, cancels the manager's pending scheduled
 * task without interrupting it, then clears the owner's cleanupTask reference.
 */
package app.ads.view;

public final class AdCleanupTask implements Runnable {
	public final AdController owner;

	public AdCleanupTask(AdController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// While the container is live this returns early and leaves owner.cleanupTask set.
		if (!owner.container.isDestroyed) {
			return;
		}

		AdManager manager = AdServices.getManager();
		ScheduledTaskState scheduledTaskState = manager.getScheduledTaskState();

		if (scheduledTaskState.pendingTask != null) {
			if (!scheduledTaskState.pendingTask.isCancelled()) {
				scheduledTaskState.pendingTask.cancel(false);
			}

			scheduledTaskState.pendingTask = null;
		}

		owner.cleanupTask = null;
	}
}
