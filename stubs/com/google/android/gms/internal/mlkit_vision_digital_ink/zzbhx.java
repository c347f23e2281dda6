// Stand-in for ML Kit's log transport. There is no log server here: events go to Log.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import android.util.Log;

public final class zzbhx {
    private final String name;

    zzbhx(String name) {
        this.name = name;
    }

    public void zzb(zzbia payload, int eventCode) {
        Log.d("MLKit", name + " event " + eventCode + ": " + payload.envelope);
    }

    public void zzc(int apiCode, int status, long startMs, long endMs) {
        Log.d("MLKit", name + " api " + apiCode + " status " + status + " took " + (endMs - startMs) + " ms");
    }
}
