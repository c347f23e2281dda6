// Stand-in for ML Kit's candidates log message type: makes its builder.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzarn {
    public static zzarm zza() {
        return new zzarm();
    }
}
