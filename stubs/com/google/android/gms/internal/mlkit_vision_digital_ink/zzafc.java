// Stand-in for ML Kit's internal pair.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzafc {
    public final Object zza;
    public final Object zzb;

    private zzafc(Object first, Object second) {
        this.zza = first;
        this.zzb = second;
    }

    public static zzafc zza(Object first, Object second) {
        return new zzafc(first, second);
    }
}
