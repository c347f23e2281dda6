// Stand-in for ML Kit's model download log event: made when the event happens.
package com.google.android.gms.internal.mlkit_common;

public final class zzlo {
    public final long timeMillis = System.currentTimeMillis();

    public static zzlo zzg() {
        return new zzlo();
    }
}
