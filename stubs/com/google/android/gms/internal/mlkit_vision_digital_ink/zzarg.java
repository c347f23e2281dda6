// Stand-in for ML Kit's model identifier log message.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzarg extends LogProto {
    public void zza(String languageTag) {
        put("languageTag", languageTag);
    }
}
