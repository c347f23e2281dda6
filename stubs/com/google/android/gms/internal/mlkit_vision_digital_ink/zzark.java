// Stand-in for ML Kit's ink-size log message: strokes and points of a recognised ink.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzark extends LogProto {
    public void zza(int strokes) {
        put("strokes", strokes);
    }

    public void zzb(int points) {
        put("points", points);
    }
}
