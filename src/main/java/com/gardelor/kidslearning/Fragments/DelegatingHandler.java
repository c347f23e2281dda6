/*
 * Holds one target object and serves as one of five callbacks, casting the target to whatever that
 * callback needs. Each instance must wrap the matching type. A StrokeManager target maps a String
 * to a Task, a Map target is filled from a database Cursor, and an Uploader target has its store
 * reset. A HomeFragment target receives the sign-in dialog result, and a FirebaseRemoteConfig
 * target finishes activating configs after a Task completes.
 */
package com.gardelor.kidslearning.Fragments;

import android.database.Cursor;
import android.util.Log;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.MLKItUtilities.StrokeManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import store.EventDatabase;

import com.google.firebase.abt.AbtException;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

import loading.DataLoader;

public final class DelegatingHandler implements CallBack.SignUpResult, SuccessContinuation, DataLoader.GuardedAction, EventDatabase.ResultCallback, Continuation {
    public final Object target;

    public DelegatingHandler(Object target) {
        this.target = target;
    }


    @Override
    public final Task then(Object result) {
        return StrokeManager.taskFor((StrokeManager) this.target, (String) result);
    }


    @Override
    public final Object apply(Object value) {
        // Groups cursor rows into the target map by the long in column 0. Each key's set holds
        // entries built from columns 1 and 2. For example, rows (7,"a","b") and (7,"c","d") leave
        // key 7 with two entries.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            long key = cursor.getLong(0);
            Set set = (Set) map.get(key);
            // The first row for a key creates its set; later rows with that key add to the same
            // set.
            if (set == null) {
                set = new HashSet();
                map.put(key, set);
            }
            set.add(new EventDatabase.MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        // The result is carried in the target map, so nothing is returned.
        return null;
    }

    @Override
    public final Object perform() {
        ((Uploader) this.target).store.reset();
        // Returns null, which is its only return value.
        return null;
    }

    @Override
    public final void onDialogResult(int result) {
        HomeFragment.onSignInResult((HomeFragment) this.target, result);
    }

    /**
     * Returns Boolean true whenever the task succeeded, even if the result is null or the ABT
     * update failed, and false otherwise.
     */
    @Override
    public final Object then(Task task) {
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.target;
        boolean activated = false;
        if (task.isSuccessful()) {
            ConfigCacheClient cache = remoteConfig.fetchedConfigsCache;
            synchronized (cache) {
                // Replaces the cached container with a task already completed with null.
                cache.cachedContainerTask = Tasks.forResult(null);
            }
            ConfigStorageClient storage = cache.storageClient;
            synchronized (storage) {
                // Deletes the stored file under the storage lock.
                storage.context.deleteFile(storage.fileName);
            }
            if (task.getResult() == null) {
                // A null result is only logged; activation still reports true.
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            } else {
                JSONArray experimentsJson = ((ConfigContainer) task.getResult()).experimentsJson;
                // The experiment update is skipped when ABT is absent. A failure to parse or to
                // replace experiments is logged and does not stop activation.
                if (remoteConfig.firebaseAbt != null) {
                    try {
                        List<Map<String, String>> experimentMaps = FirebaseRemoteConfig.toExperimentInfoMaps(experimentsJson);
                        try {
                            remoteConfig.firebaseAbt.replaceAllExperiments(experimentMaps);
                        } catch (AbtException e) {
                            Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                        }
                    } catch (JSONException e2) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e2);
                    }
                }
            }
            activated = true;
        }
        return Boolean.valueOf(activated);
    }
}
