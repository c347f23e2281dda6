// Stand-in for the crash reporter's shared task-continuation executor; it is the same executor as
// crashlytics.TaskUtils.executor.
package threading;

import crashlytics.TaskUtils;

import java.util.concurrent.ExecutorService;

public final class SharedExecutors {
    public static final ExecutorService DEFAULT = TaskUtils.executor;

    private SharedExecutors() {
    }
}
