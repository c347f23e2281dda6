// Stand-in for ML Kit's batch summary log message type: makes its builder.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzaqy {
    public static zzaqx zza() {
        return new zzaqx();
    }
}
