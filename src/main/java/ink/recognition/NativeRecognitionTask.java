/*
 * Converts an Ink into a float array holding x, y, a time offset and a zero column for each point,
 * then runs the native recognizer with the recognizer's settings and model type. On success the
 * JNI object's shared logger is fed and flushes once its clock passes the interval. On failure a
 * separate logger is built and sent. Both paths end with a transport record of status and timing.
 */
package ink.recognition;

import android.os.SystemClock;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaea;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzafy;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaro;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzarp;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzars;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.Ink;
import com.google.mlkit.vision.digitalink.RecognitionCandidate;
import com.google.mlkit.vision.digitalink.RecognitionResult;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerImpl;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerJni;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Runs one recognition. Success returns the result and records it in the recognizer's sampled
 * logger. Any Throwable is logged at once as a 315 event and rethrown as MlKitException.
 */
public final class NativeRecognitionTask implements Callable {
  public final DigitalInkRecognizerImpl recognizer;
  public final DigitalInkRecognizerJni nativeRecognizer;
  public final Ink ink;

  public NativeRecognitionTask(
      DigitalInkRecognizerImpl recognizer,
      DigitalInkRecognizerJni nativeRecognizer,
      Ink ink) {
    this.recognizer = recognizer;
    this.nativeRecognizer = nativeRecognizer;
    this.ink = ink;
  }

  @Override
  public final Object call() throws MlKitException {
    RecognitionMetricsLogger metricsLogger;
    Throwable cause = null;
    DigitalInkRecognizerImpl recognizer = this.recognizer;
    DigitalInkRecognizerJni jni = this.nativeRecognizer;
    Ink ink = this.ink;
    DigitalInkRecognizerOptions options = recognizer.options;

    // Started before the point array is built, so the latency reported on either path covers the
    // conversion as well as the native call.
    zzafy chrono = zzafy.zzb(zzaea.zza());
    SystemClock.elapsedRealtime();
    try {
      long pointer = jni.nativePointer.get();

      float[][][] points;
      // prevTime is set only once, from the first point of the whole ink, so every offset is
      // relative to that point across all strokes: a first point at 1000 ms and a later point at
      // 1050 ms give offsets 0 and 50.
      Long prevTime = null;
      boolean missingTimestamps = false;
      int strokesSize = ink.getStrokes().size();
      points = new float[strokesSize][][];
      for (int strokeIndex = 0; strokeIndex < strokesSize; ++strokeIndex) {
        Ink.Stroke stroke = ink.getStrokes().get(strokeIndex);
        int strokeSize = stroke.getPoints().size();
        points[strokeIndex] = new float[strokeSize][4];
        for (int pointIndex = 0; pointIndex < strokeSize; ++pointIndex) {
          Ink.Point p = Preconditions.checkNotNull(stroke.getPoints().get(pointIndex));
          long timestamp = 0;
          if (p.getTimestamp() == null) {
            missingTimestamps = true;
          } else {
            timestamp = Preconditions.checkNotNull(p.getTimestamp()).longValue();
          }
          if (prevTime == null) {
            prevTime = timestamp;
          }
          points[strokeIndex][pointIndex][0] = p.getX();
          points[strokeIndex][pointIndex][1] = p.getY();
          points[strokeIndex][pointIndex][2] = timestamp - prevTime;
          points[strokeIndex][pointIndex][3] = 0;
        }
      }
      // If any point lacks a timestamp, all points get evenly spaced synthetic times.
      if (missingTimestamps) {
        int count = 0;
        for (int s = 0; s < strokesSize; ++s) {
          for (int i = 0; i < points[s].length; ++i) {
            // Example: strokes of two points and one point get times 0, 20 and 40, counting on
            // across strokes; any real timestamps are overwritten.
            points[s][i][2] = 20 * count++;
          }
        }
      }

      RecognitionCandidate[] resultCandidates =
          jni.callNativeRecognizer(
              pointer, points,
              0,
              0,
              "",
              options.getSettings(),
              options.getModel().identifier.type);
      RecognitionResult result = new RecognitionResult(Arrays.asList(resultCandidates));

      metricsLogger = jni.metricsLogger;
      metricsLogger.recordRecognition(ink, result, chrono.zza(TimeUnit.MILLISECONDS));
      // The clock test runs under the logger's own lock, the one recordRecognition and flush also
      // take, so the check and the flush act as one step for other tasks sharing this logger.
      synchronized (metricsLogger) {
        if (metricsLogger.clock.zza(TimeUnit.SECONDS) > metricsLogger.flushIntervalSeconds) {
          metricsLogger.flush();
        }
      }

      long endMs = System.currentTimeMillis();
      // The start time is derived as end minus elapsed, so an end of 5000 and an elapsed 120 give
      // 4880.
      jni.transport.zzc(
          24309,
          zzars.RECOGNITION_SUCCESS.zza(),
          endMs - chrono.zza(TimeUnit.MILLISECONDS),
          endMs);
      return result;
    } catch (Throwable t) {
      cause = t;
    }

    // A fresh logger, not the shared one, so the failure event carries no sampled records and its
    // record count stays 0.
    metricsLogger = new RecognitionMetricsLogger(jni.metricsFactory, 315);
    metricsLogger.logEvent.zzi(RecognitionMetricsLogger.countInk(ink));
    metricsLogger.setLatency(chrono.zza(TimeUnit.MILLISECONDS));
    zzaro settings = zzarp.zza();
    settings.zza(options.getSettings());
    metricsLogger.logEvent.zzh(settings);
    metricsLogger.setModelInfo(options.getModel());
    // The order of the checks matters: a native handwriting error comes first and also attaches
    // file info, then InternalError, then any RuntimeException; everything else, including checked
    // exceptions and other Errors, counts as unknown.
    if (cause instanceof NativeHandwritingException) {
      metricsLogger.setStatus(zzars.RECOGNITION_NATIVE_HANDWRITING_EXCEPTION);
      metricsLogger.setModelFile((NativeHandwritingException) cause);
    } else {
      metricsLogger.setStatus(
          cause instanceof InternalError
              ? zzars.RECOGNITION_INTERNAL_ERROR
              : cause instanceof RuntimeException
              ? zzars.RECOGNITION_RUNTIME_EXCEPTION
              : zzars.RECOGNITION_UNKNOWN_EXCEPTION);
    }
    metricsLogger.logMetrics();

    long endMs = System.currentTimeMillis();
    // Sends the status just set on the logger's event, so this record matches what logMetrics
    // sent.
    jni.transport.zzc(
        24309,
        metricsLogger.logEvent.zzk().zza(),
        endMs - chrono.zza(TimeUnit.MILLISECONDS),
        endMs);
    throw new MlKitException("An internal error occurred during recognition.", cause);
  }
}
