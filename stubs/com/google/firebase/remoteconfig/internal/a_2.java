// Stand-in for Remote Config's fetch handler (ConfigFetchHandler) under its minified name. There is
// no Remote Config server here, so a fetch fails. k holds the backoff steps, in minutes, of a
// throttled fetch; a_3 is a fetch's response.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class a_2 {
    public static final int[] k = {2, 4, 8, 16, 32, 64, 128, 256};

    public Task<a_3> a() {
        return Tasks.forException(new FirebaseException("No Remote Config server to fetch from."));
    }

    public static class a_3 {
    }
}
