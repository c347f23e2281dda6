// Stand-in for ML Kit's executor selector: the background thread ML Kit's model tasks run on.
package common;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ModelOptions {
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mlkit-model");
        thread.setDaemon(true);
        return thread;
    });
}
