// Stand-in for Firebase Messaging's token request deduplicator under its minified name: b holds
// the pending request of each sender, and PendingTaskRemover drops it when it completes.
package c8;

import com.gardelor.kidslearning.PendingTaskRemover;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public final class a0_2 {
    public final Map<String, Task<String>> b = new HashMap<>();
    private final Executor executor;

    public a0_2(Executor executor) {
        this.executor = executor;
    }

    /**
     * The pending request for key, or a new one started by request.
     */
    public synchronized Task<String> a(String key, Supplier<Task<String>> request) {
        Task<String> pending = b.get(key);
        if (pending != null) {
            return pending;
        }
        Task<String> task = request.get().continueWithTask(executor, new PendingTaskRemover(this, key));
        b.put(key, task);
        return task;
    }
}
