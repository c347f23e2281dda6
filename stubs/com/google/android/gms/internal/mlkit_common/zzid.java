// Stand-in for ML Kit's download error code log value.
package com.google.android.gms.internal.mlkit_common;

public enum zzid {
    NO_ERROR
}
