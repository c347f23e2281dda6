// Stand-in for Play Core's review manager type (ReviewManager); Defaults writes out its request
// and launch steps.
package com.google.android.play.core.review;

public interface ReviewManager {
}
