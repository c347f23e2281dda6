// Stand-in for Remote Config's config cache (ConfigCacheClient) under its minified name: holds one
// config container; b() reads it as a task.
package g8;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class c_2 {
    private e_2 container;

    public synchronized Task<e_2> b() {
        return Tasks.forResult(container);
    }

    public synchronized void put(e_2 container) {
        this.container = container;
    }

    public synchronized String value(String key) {
        return container == null ? null : container.configs.get(key);
    }
}
