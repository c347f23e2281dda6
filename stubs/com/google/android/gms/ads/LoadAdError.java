// Stand-in for Google Mobile Ads' LoadAdError (the ad network can't be reached here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
