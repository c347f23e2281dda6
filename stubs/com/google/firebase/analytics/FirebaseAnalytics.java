// Stand-in for Firebase Analytics. There is no analytics server here: eventRecorder's zzy records
// each event in the log (tag "FA").
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final EventRecorder eventRecorder = new EventRecorder();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static final class EventRecorder {
        public void zzy(String name, Bundle params) {
            Log.i("FA", "Logging event: name=" + name + ", params=" + params);
        }
    }
}
