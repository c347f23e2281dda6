// Stand-in for ML Kit's recognition record log message.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public class zzarf extends LogProto {
    public static zzare zza() {
        return new zzare();
    }
}
