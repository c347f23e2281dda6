// Stand-in for Google Mobile Ads' InitializationStatus (the ad network can't be reached here).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {

    Map<String, AdapterStatus> getAdapterStatusMap();
}
