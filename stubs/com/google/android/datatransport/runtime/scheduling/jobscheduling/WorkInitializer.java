// Stand-in for the transport runtime's work initializer (WorkInitializer): the event store whose
// active contexts it hands to the work scheduler.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

import store.EventDatabase;

public final class WorkInitializer {
    public final EventDatabase store;
    public final WorkScheduler scheduler;

    /**
     * The work scheduler: schedules an upload of a transport context.
     */
    public interface WorkScheduler {
        void schedule(TransportContext context, int attemptNumber);
    }

    public WorkInitializer(EventDatabase store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
