// Stand-in for ML Kit's recognition status log value.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public enum zzars {
    RECOGNITION_SUCCESS,
    RECOGNITION_NATIVE_HANDWRITING_EXCEPTION,
    RECOGNITION_INTERNAL_ERROR,
    RECOGNITION_RUNTIME_EXCEPTION,
    RECOGNITION_UNKNOWN_EXCEPTION;

    public int zza() {
        return ordinal();
    }
}
