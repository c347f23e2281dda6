// Stand-in for ML Kit's ink-size log message type: makes its builder.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzarl {
    public static zzark zza() {
        return new zzark();
    }
}
