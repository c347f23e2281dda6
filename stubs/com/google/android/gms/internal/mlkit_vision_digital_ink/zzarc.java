// Stand-in for ML Kit's native error log message: error code, source file and line.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzarc extends LogProto {
    public void zza(String file) {
        put("file", file);
    }

    public void zzb(int line) {
        put("line", line);
    }

    public void zzc(int errorCode) {
        put("errorCode", errorCode);
    }
}
