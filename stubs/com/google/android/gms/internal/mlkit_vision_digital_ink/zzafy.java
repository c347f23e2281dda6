// Stand-in for ML Kit's internal stopwatch: created started; reset stops it and start restarts it.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.concurrent.TimeUnit;

public final class zzafy {
    private final zzaea ticker;
    private boolean running;
    private long startNanos;
    private long elapsedNanos;

    private zzafy(zzaea ticker) {
        this.ticker = ticker;
    }

    public static zzafy zzb(zzaea ticker) {
        zzafy stopwatch = new zzafy(ticker);
        stopwatch.zzd();
        return stopwatch;
    }

    public long zza(TimeUnit unit) {
        long nanos = running ? elapsedNanos + ticker.nanos() - startNanos : elapsedNanos;
        return unit.convert(nanos, TimeUnit.NANOSECONDS);
    }

    public zzafy zzc() {
        elapsedNanos = 0;
        running = false;
        return this;
    }

    public zzafy zzd() {
        running = true;
        startNanos = ticker.nanos();
        return this;
    }
}
