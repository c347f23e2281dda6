// Stand-in for the crash reporter's task-continuation executor under its minified name; it is the
// same executor as crashlytics.TaskUtils.executor.
package d7;

import crashlytics.TaskUtils;

import java.util.concurrent.ExecutorService;

public final class l0_2 {
    public static final ExecutorService a = TaskUtils.executor;

    private l0_2() {
    }
}
