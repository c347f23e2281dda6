// Stand-in for ML Kit's recognizer settings log message type: makes its builder.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzarp {
    public static zzaro zza() {
        return new zzaro();
    }
}
