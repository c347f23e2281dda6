// Stand-in for ML Kit's log transport factory: one transport per log source name.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzbii {
    public static zzbhx zzb(String name) {
        return new zzbhx(name);
    }
}
