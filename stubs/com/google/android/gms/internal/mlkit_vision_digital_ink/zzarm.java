// Stand-in for ML Kit's candidates log message: how many candidates, and their code points.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzarm extends LogProto {
    public void zza(int candidates) {
        put("candidates", candidates);
    }

    public void zzb(int codePoints) {
        put("codePoints", codePoints);
    }
}
