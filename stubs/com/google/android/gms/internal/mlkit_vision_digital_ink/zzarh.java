// Stand-in for ML Kit's model identifier log message type: makes its builder.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzarh {
    public static zzarg zza() {
        return new zzarg();
    }
}
