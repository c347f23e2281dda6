// Stand-in for Play Core's connection to a Play Store service: send sends a request once
// connected. There is no Play Store here, so no connection is made (ReviewService's connection
// stays null).
package com.google.android.play.core.review;

import com.google.android.play.core.tasks.TaskCompletionSource;

public interface PlayStoreConnection {
    void send(ReviewInfoRequest request, TaskCompletionSource source);
}
