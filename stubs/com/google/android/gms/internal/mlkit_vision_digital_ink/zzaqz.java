// Stand-in for the builder of ML Kit's recognition event log message.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzaqz extends LogProto {
    public void zzb() {
        fields.clear();
    }

    public void zzc(zzaqx summary) {
        put("summary", summary);
    }

    public void zzd(long latencyMs) {
        put("latencyMs", latencyMs);
    }

    public void zze(zzarg identifier) {
        put("model", identifier);
    }

    public void zzf(zzarj source) {
        put("modelSource", source);
    }

    public void zzg(zzarc error) {
        put("nativeError", error);
    }

    public void zzh(zzaro settings) {
        put("settings", settings);
    }

    public void zzi(zzark ink) {
        put("ink", ink);
    }

    public void zzj(zzars status) {
        put("status", status);
    }

    public zzars zzk() {
        return (zzars) fields.get("status");
    }

    public zzart zzw() {
        zzart event = new zzart();
        event.fields.putAll(fields);
        return event;
    }
}
