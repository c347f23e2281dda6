// Stand-in for ML Kit's native error log message type: makes its builder.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzard {
    public static zzarc zza() {
        return new zzarc();
    }
}
