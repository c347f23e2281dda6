// Stand-in for Firebase Remote Config (FirebaseRemoteConfig). There is no Remote Config server
// here: fetchAndActivate() fails at the fetch, so getBoolean(key) and getDouble(key) answer the
// activated value, else the default set through setDefaultsAsync, else false and 0. Activating
// clears the fetched cache and hands the activated experiments to A/B testing.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.gardelor.kidslearning.Fragments.Numbers.TaskCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-RemoteConfig");
        thread.setDaemon(true);
        return thread;
    });
    public final ConfigCacheClient fetchedConfigsCache;
    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigCacheClient defaultConfigsCache;
    public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler();
    public final FirebaseABTesting firebaseAbt = new FirebaseABTesting();
    public FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(new FirebaseRemoteConfigSettings.Builder());

    public FirebaseRemoteConfig(Context context) {
        fetchedConfigsCache = new ConfigCacheClient(new ConfigStorageClient(context, "frc_firebase_fetch.json"));
        activatedConfigsCache = new ConfigCacheClient(new ConfigStorageClient(context, "frc_firebase_activate.json"));
        defaultConfigsCache = new ConfigCacheClient(new ConfigStorageClient(context, "frc_firebase_defaults.json"));
    }

    /**
     * Fetches, then activates what was fetched (TaskCallback's step).
     */
    public Task<Boolean> fetchAndActivate() {
        // Fetching here always fails, so this task always fails and nothing is activated, unlike
        // Firebase, which fetches from the Remote Config backend before activating.
        return fetchHandler.fetch().onSuccessTask(executor, new TaskCallback(this, 0));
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
            // Every value is turned into text with String.valueOf, so a byte[] default is stored
            // as the array's identity text, unlike Firebase, which decodes byte arrays into a
            // string.
            configs.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // Defaults are kept only in memory and the returned task is already complete, unlike
        // Firebase, whose task completes after the defaults are written to the defaults file.
        defaultConfigsCache.put(new ConfigContainer(configs, System.currentTimeMillis()));
        return Tasks.forResult(null);
    }

    /**
     * Each experiment object of the array as a map of its fields.
     */
    public static List<Map<String, String>> toExperimentInfoMaps(JSONArray experimentsJson) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < experimentsJson.length(); i++) {
            JSONObject experiment = experimentsJson.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }

    private String value(String key) {
        String value = activatedConfigsCache.value(key);
        return value != null ? value : defaultConfigsCache.value(key);
    }
}
