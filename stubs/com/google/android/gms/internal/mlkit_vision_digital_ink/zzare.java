// Stand-in for the builder of ML Kit's recognition record log message.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzare extends LogProto {
    public void zza(long latencyMs) {
        put("latencyMs", latencyMs);
    }

    public void zzb(zzark ink) {
        put("ink", ink);
    }

    public void zzc(zzarm candidates) {
        put("result", candidates);
    }

    public zzarf zzw() {
        zzarf record = new zzarf();
        record.fields.putAll(fields);
        return record;
    }
}
