// Stand-in for Play Core's review manager: service is its review service, handler the main-thread
// handler that its result receivers report on.
package com.google.android.play.core.review;

import android.os.Handler;
import android.os.Looper;

public final class ReviewManagerImpl implements ReviewManager {
    public final ReviewService service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewManagerImpl(ReviewService service) {
        this.service = service;
    }
}
