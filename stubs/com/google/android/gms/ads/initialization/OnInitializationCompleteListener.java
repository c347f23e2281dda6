// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (the ad network can't be reached here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
