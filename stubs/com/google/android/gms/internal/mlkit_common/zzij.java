// Stand-in for ML Kit's download status log value.
package com.google.android.gms.internal.mlkit_common;

public enum zzij {
    EXPLICITLY_REQUESTED,
    DOWNLOADING
}
