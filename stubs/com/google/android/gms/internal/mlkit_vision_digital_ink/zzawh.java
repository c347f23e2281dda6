// Stand-in for ML Kit's log envelope message type: makes its builder.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzawh {
    public static zzawg zza() {
        return new zzawg();
    }
}
