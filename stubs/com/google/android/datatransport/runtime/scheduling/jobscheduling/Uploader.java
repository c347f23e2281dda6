// Stand-in for the transport runtime's uploader (Uploader): the event store it loads batches from.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import store.EventDatabase;

public final class Uploader {
    public final EventDatabase store;

    public Uploader(EventDatabase store) {
        this.store = store;
    }
}
