// Stand-in for the transport runtime's synchronization guard (SynchronizationGuard):
// CriticalSection is a critical section, run by execute().
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection {
        Object execute();
    }
}
