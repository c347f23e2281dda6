// Stand-in for Remote Config's fetch handler (ConfigFetchHandler). There is no Remote Config server
// here, so fetch() fails. BACKOFF_TIME_DURATIONS_IN_MINUTES holds the backoff steps of a throttled
// fetch; FetchResponse is a fetch's response.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class ConfigFetchHandler {
    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};

    public Task<FetchResponse> fetch() {
        return Tasks.forException(new FirebaseException("No Remote Config server to fetch from."));
    }

    public static class FetchResponse {
    }
}
