// Stand-in for ML Kit's recognizer settings log message.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzaro extends LogProto {
    public void zza(int maxResultCount) {
        put("maxResultCount", maxResultCount);
    }
}
