// Stand-in for ML Kit's log envelope message: the event under its field, and the event source.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzawg extends LogProto {
    public void zzb(int source) {
        put("source", source);
    }

    public void zzd(String field, Object event) {
        put(field, event);
    }
}
