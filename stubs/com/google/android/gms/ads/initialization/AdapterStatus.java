// Stand-in for Google Mobile Ads' AdapterStatus (the ad network can't be reached here).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {

    String getDescription();

    int getLatency();
}
