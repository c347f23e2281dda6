// Stand-in for Firebase Messaging's token request deduplicator (RequestDeduplicator):
// getTokenRequests holds the pending request of each sender, and PendingTaskRemover drops it when
// it completes.
package com.google.firebase.messaging;

import com.gardelor.kidslearning.PendingTaskRemover;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public final class RequestDeduplicator {
    public final Map<String, Task<String>> getTokenRequests = new HashMap<>();
    private final Executor executor;

    public RequestDeduplicator(Executor executor) {
        this.executor = executor;
    }

    /**
     * The pending request for key, or a new one started by request.
     */
    public synchronized Task<String> getOrStartGetTokenRequest(String key, Supplier<Task<String>> request) {
        Task<String> pending = getTokenRequests.get(key);
        if (pending != null) {
            return pending;
        }
        Task<String> task = request.get().continueWithTask(executor, new PendingTaskRemover(this, key));
        getTokenRequests.put(key, task);
        return task;
    }
}
