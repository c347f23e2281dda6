// Stand-in for Play Core's review service: packageName is the app's package name and logger its
// logger. connection, the connection to the Play Store's review service, stays null: there is no
// Play Store here.
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.common.PlayCoreLogger;

public final class ReviewService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");
    public PlayStoreConnection connection;
    public final String packageName;

    public ReviewService(Context context) {
        packageName = context.getPackageName();
    }
}
