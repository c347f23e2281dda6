// Stand-in for ML Kit's internal ticker: the clock its stopwatches read.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzaea {
    public static zzaea zza() {
        return new zzaea();
    }

    public long nanos() {
        return System.nanoTime();
    }
}
