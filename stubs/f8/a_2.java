// Stand-in for Firebase Remote Config (FirebaseRemoteConfig) under its minified name. There is no
// Remote Config server here: a() (fetch and activate) fails at the fetch, so b(key) and c(key)
// answer the activated value, else the default set through setDefaultsAsync, else false and 0.
// b is the executor its steps run on; c, d and e hold the fetched, activated and default configs.
package f8;

import com.gardelor.kidslearning.Fragments.Numbers.TaskCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import g8.c_2;
import g8.e_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class a_2 {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    public final Executor b = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-RemoteConfig");
        thread.setDaemon(true);
        return thread;
    });
    public final c_2 c = new c_2();
    public final c_2 d = new c_2();
    public final c_2 e = new c_2();
    public final com.google.firebase.remoteconfig.internal.a_2 f = new com.google.firebase.remoteconfig.internal.a_2();
    public f_2 g = new f_2(new f_2.a_2());

    /**
     * Fetches, then activates what was fetched (TaskCallback's step).
     */
    public Task<Boolean> a() {
        return f.a().onSuccessTask(b, new TaskCallback(this, 0));
    }

    public boolean b(String key) {
        String value = value(key);
        return value != null && TRUE.matcher(value).matches();
    }

    public double c(String key) {
        String value = value(key);
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> configs = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            configs.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        e.put(new e_2(configs, System.currentTimeMillis()));
        return Tasks.forResult(null);
    }

    private String value(String key) {
        String value = d.value(key);
        return value != null ? value : e.value(key);
    }
}
