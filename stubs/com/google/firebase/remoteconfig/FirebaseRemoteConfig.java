// Stand-in for Firebase Remote Config (FirebaseRemoteConfig). There is no Remote Config server
// here: fetchAndActivate() fails at the fetch, so getBoolean(key) and getDouble(key) answer the
// activated value, else the default set through setDefaultsAsync, else false and 0.
package com.google.firebase.remoteconfig;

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

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-RemoteConfig");
        thread.setDaemon(true);
        return thread;
    });
    public final c_2 fetchedConfigsCache = new c_2();
    public final c_2 activatedConfigsCache = new c_2();
    public final c_2 defaultConfigsCache = new c_2();
    public final com.google.firebase.remoteconfig.internal.a_2 fetchHandler = new com.google.firebase.remoteconfig.internal.a_2();
    public FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(new FirebaseRemoteConfigSettings.Builder());

    /**
     * Fetches, then activates what was fetched (TaskCallback's step).
     */
    public Task<Boolean> fetchAndActivate() {
        return fetchHandler.a().onSuccessTask(executor, new TaskCallback(this, 0));
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && TRUE.matcher(value).matches();
    }

    public double getDouble(String key) {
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
        defaultConfigsCache.put(new e_2(configs, System.currentTimeMillis()));
        return Tasks.forResult(null);
    }

    private String value(String key) {
        String value = activatedConfigsCache.value(key);
        return value != null ? value : defaultConfigsCache.value(key);
    }
}
