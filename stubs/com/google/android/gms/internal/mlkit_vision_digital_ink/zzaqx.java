// Stand-in for ML Kit's batch summary log message: the kept records and how many there were.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.ArrayList;
import java.util.List;

public final class zzaqx extends LogProto {
    public void zza(List<?> records) {
        put("records", new ArrayList<>(records));
    }

    public void zzb(int count) {
        put("count", count);
    }
}
