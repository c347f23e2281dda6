// Stand-in for Play Core's review info: b() is the review flow's confirmation intent, d() whether
// the flow shows nothing.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {
    private final PendingIntent confirmationIntent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }

    public PendingIntent b() {
        return confirmationIntent;
    }

    public boolean d() {
        return noOp;
    }
}
