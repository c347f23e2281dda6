// Stand-in for the crash reporter's task utilities: the single-thread executor that task
// continuations run on.
package crashlytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Task-Continuation-Executor-Service");
        thread.setDaemon(true);
        return thread;
    });

    private TaskUtils() {
    }
}
