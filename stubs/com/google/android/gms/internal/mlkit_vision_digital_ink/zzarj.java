// Stand-in for ML Kit's model source log value.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public enum zzarj {
    DOWNLOADED_MODEL;

    public static zzarj zzc() {
        return DOWNLOADED_MODEL;
    }
}
