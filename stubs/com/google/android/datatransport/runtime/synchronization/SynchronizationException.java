// Stand-in for the transport runtime's synchronization exception (SynchronizationException): the
// event store could not be entered.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
