// Stand-in for Google Mobile Ads' ResponseInfo (the ad network can't be reached here).
package com.google.android.gms.ads;

public abstract class ResponseInfo {

    public abstract String getMediationAdapterClassName();
}
