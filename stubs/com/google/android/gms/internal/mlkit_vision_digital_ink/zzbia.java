// Stand-in for ML Kit's transport payload: an envelope with its priority.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzbia {
    public final zzawg envelope;
    public final int priority;

    private zzbia(zzawg envelope, int priority) {
        this.envelope = envelope;
        this.priority = priority;
    }

    public static zzbia zzc(zzawg envelope, int priority) {
        return new zzbia(envelope, priority);
    }
}
