// Stand-in for ML Kit's recognition event log message.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public class zzart extends LogProto {
    // The envelope field the event is sent under.
    public static final String zza = "digitalInkRecognitionEvent";

    public static zzaqz zza() {
        return new zzaqz();
    }
}
