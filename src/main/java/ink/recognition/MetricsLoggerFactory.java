/*
 * Holds the transport that every RecognitionMetricsLogger sends through, and hands out loggers
 * tagged with event code 314.
 */
package ink.recognition;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbhx;

import java.util.Random;

public final class MetricsLoggerFactory {
  public final zzbhx transport;
  /**
   * Static, so every logger draws its sampling choices from this one generator.
   */
  public static final Random random = new Random();

  public MetricsLoggerFactory(zzbhx transport) {
    this.transport = transport;
  }

  public final RecognitionMetricsLogger createLogger() {
    // Batched successes use 314. NativeRecognitionTask builds failure loggers with 315.
    return new RecognitionMetricsLogger(this, 314);
  }
}
