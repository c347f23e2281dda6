// Stand-in for Play Core's review-info request: the service and package it asks for, the source a
// failure completes (failureSource) and the one the review info completes (resultSource).
package com.google.android.play.core.review;

import com.google.android.play.core.tasks.TaskCompletionSource;

public final class ReviewInfoRequest {
    public final ReviewService service;
    public final TaskCompletionSource failureSource;
    public final TaskCompletionSource resultSource;

    public ReviewInfoRequest(ReviewService service, TaskCompletionSource failureSource, TaskCompletionSource resultSource) {
        this.service = service;
        this.failureSource = failureSource;
        this.resultSource = resultSource;
    }
}
