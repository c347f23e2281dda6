// Stand-in for ML Kit's executor selector (ExecutorSelector): the background thread ML Kit's model
// tasks run on.
package com.google.mlkit.common.sdkinternal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorSelector {
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mlkit-model");
        thread.setDaemon(true);
        return thread;
    });
}
