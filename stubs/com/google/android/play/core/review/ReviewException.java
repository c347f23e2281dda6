// Stand-in for Play Core's review error (ReviewException): error -1, the Play Store is missing.
package com.google.android.play.core.review;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class ReviewException extends ApiException {
    public ReviewException() {
        super(new Status(-1, "Review Error(-1): The Play Store app is either not installed or not the official version."));
    }
}
