// Stand-in for ML Kit's internal Optional.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzafb {
    private final Object value;

    private zzafb(Object value) {
        this.value = value;
    }

    public static zzafb zze() {
        return new zzafb(null);
    }

    public static zzafb zzg(Object value) {
        return new zzafb(value);
    }

    public boolean zzd() {
        return value != null;
    }

    public Object zza() {
        return value;
    }
}
