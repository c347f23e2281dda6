// Stand-in for Firebase Cloud Messaging. A registration token is issued by Google Play services,
// which this host does not have, so getToken() fails; concurrent requests share one task
// (RequestDeduplicator). autoInit is the auto-init setting (the manifest's
// firebase_messaging_auto_init_enabled, on by default).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gardelor.kidslearning.Fragments.Alphabets.TaskCallbackDispatcher;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.concurrent.Executors;

import messagingsync.SyncScheduler;

public class FirebaseMessaging {
    public final AutoInit autoInit;
    private final RequestDeduplicator requests = new RequestDeduplicator(Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-Messaging-Network-Io");
        thread.setDaemon(true);
        return thread;
    }));

    public FirebaseMessaging(Context context) {
        autoInit = new AutoInit(context);
        // The topics sync that starts with the library.
        Tasks.forResult(new SyncScheduler()).addOnSuccessListener(Runnable::run, new TaskCallbackDispatcher(this, 1));
    }

    public static FirebaseMessaging getInstance() {
        return FirebaseApp.getInstance().get(FirebaseMessaging.class);
    }

    public Task<String> getToken() {
        return requests.getOrStartGetTokenRequest("*", () -> Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE")));
    }

    public static final class AutoInit {
        private final Context context;

        AutoInit(Context context) {
            this.context = context;
        }

        public boolean isEnabled() {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                    return info.metaData.getBoolean("firebase_messaging_auto_init_enabled");
                }
            } catch (PackageManager.NameNotFoundException e) {
                // the app's own package is always found
            }
            return true;
        }
    }
}
