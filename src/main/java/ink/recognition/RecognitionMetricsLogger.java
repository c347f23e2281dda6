/*
 * Collects recognition metrics in one event builder and sends it through the factory's transport
 * under this logger's event code. recordRecognition samples successful recognitions into at most
 * 30 records, and flush sends them with the running count and resets that state. The setters fill
 * event fields for the failure path, which calls logMetrics directly. Methods that touch records,
 * the count or dirty are synchronized on the logger; the setters are not.
 */
package ink.recognition;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaea;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzafb;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzafc;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzafy;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaqx;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaqy;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaqz;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzarc;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzard;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzare;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzarf;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzarg;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzarh;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzarj;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzark;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzarl;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzarm;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzarn;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzars;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzart;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzawg;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzawh;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbia;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier;
import com.google.mlkit.vision.digitalink.Ink;
import com.google.mlkit.vision.digitalink.RecognitionCandidate;
import com.google.mlkit.vision.digitalink.RecognitionResult;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;

public final class RecognitionMetricsLogger {
  public final MetricsLoggerFactory loggerFactory;
  public final zzaqz logEvent = zzart.zza();
  public final zzafy clock = zzafy.zzb(zzaea.zza());
  public final ArrayList<zzarf> records = new ArrayList<>();
  /**
   * Counts every recordRecognition call, including the ones not kept, so it can exceed
   * records.size().
   */
  public int recordCount = 0;
  /**
   * NativeRecognitionTask compares this with the clock's reading in seconds; nothing here changes
   * it.
   */
  public long flushIntervalSeconds = 30;
  /**
   * Set only when recordRecognition stores a record; a call whose sample is dropped leaves it as
   * it was.
   */
  public boolean dirty = false;
  public final int eventCode;

  public RecognitionMetricsLogger(MetricsLoggerFactory loggerFactory, int eventCode) {
    this.loggerFactory = loggerFactory;
    this.eventCode = eventCode;
  }

  public final synchronized RecognitionMetricsLogger recordRecognition(
      Ink ink, RecognitionResult result, long latencyMs) {
    // Keeps at most 30 records; later ones randomly replace earlier ones.
    int idx = recordCount++;
    // On the 31st call idx is 30 and recordCount is 31, so nextInt picks from 0 to 30. A pick from
    // 0 to 29 overwrites that slot, and a pick of 30 drops the sample, so each call so far has an
    // equal chance of being held.
    if (idx >= 30) idx = MetricsLoggerFactory.random.nextInt(recordCount);
    if (idx >= 30) return this;

    zzare record = zzarf.zza();
    record.zzb(countInk(ink));

    int codePoints = 0;
    for (RecognitionCandidate c : result.candidates) {
      // Counts code points, not chars: the candidates "ab" and an emoji stored as a surrogate pair
      // give 2 + 1 = 3.
      codePoints += c.text.codePointCount(0, c.text.length());
    }
    zzarm candidates = zzarn.zza();
    candidates.zza(result.candidates.size());
    candidates.zzb(codePoints);
    record.zzc(candidates);

    record.zza(latencyMs);

    zzarf builtRecord = record.zzw();
    // While fewer than 30 records are stored, idx equals records.size(), so add appends; once the
    // list is full, set replaces an entry.
    if (idx < records.size()) records.set(idx, builtRecord);
    else records.add(builtRecord);
    dirty = true;
    return this;
  }

  /**
   * Does nothing unless a record or event was added since the last send. After sending, it clears
   * records, the count and logEvent, then runs zzc and zzd on clock, which NativeRecognitionTask
   * reads to time the next flush.
   */
  public final synchronized RecognitionMetricsLogger flush() {
    if (dirty) {
      logMetrics();
      synchronized (this) {
        if (dirty) {
          records.clear();
          recordCount = 0;
          logEvent.zzb();
        }
        dirty = false;
      }
      clock.zzc();
      clock.zzd();
    }
    return this;
  }

  public final RecognitionMetricsLogger setLatency(long ms) {
    logEvent.zzd(ms);
    return this;
  }

  public final RecognitionMetricsLogger setStatus(zzars status) {
    logEvent.zzj(status);
    return this;
  }

  public final RecognitionMetricsLogger setModelInfo(DigitalInkRecognitionModel modelInfo) {
    logEvent.zzf(zzarj.zzc());
    DigitalInkRecognitionModelIdentifier info = modelInfo.identifier;
    zzaqz event = logEvent;
    zzarg identifier = zzarh.zza();
    identifier.zza(info.tag);
    event.zze(identifier);
    return this;
  }

  public final RecognitionMetricsLogger setModelFile(NativeHandwritingException e) {
    zzarc file = zzard.zza();
    file.zzc(e.errorCode);
    // The detail must match FILE_LINE_PATTERN in full. Group 1 is cut down to its file name, so a
    // path a/b/model.bin gives model.bin, and group 2 is parsed as an int.
    Matcher match = NativeHandwritingException.FILE_LINE_PATTERN.matcher(e.detail);
    zzafb modelInfo;
    if (!match.matches()) {
      modelInfo = zzafb.zze();
    } else {
      try {
        modelInfo =
            zzafb.zzg(
                zzafc.zza(
                    new File(Preconditions.checkNotNull(match.group(1))).getName(),
                    Integer.parseInt(Preconditions.checkNotNull(match.group(2)))));
      } catch (NumberFormatException e2) {
        modelInfo = zzafb.zze();
      }
    }
    // The name and number are copied only when zzd reports true; the error code is set either way.
    if (modelInfo.zzd()) {
      file.zza((String) ((zzafc) modelInfo.zza()).zza);
      file.zzb((Integer) ((zzafc) modelInfo.zza()).zzb);
    }
    logEvent.zzg(file);
    return this;
  }

  public final synchronized void logMetrics() {
    zzaqx summary = zzaqy.zza();
    // The count, not the list size, is sent, so 45 calls since the last flush report 45 next to 30
    // sampled records.
    summary.zzb(recordCount);
    summary.zza(records);
    logEvent.zzc(summary);
    zzawg envelope = zzawh.zza();
    envelope.zzb(3);
    envelope.zzd(zzart.zza, logEvent.zzw());
    loggerFactory.transport.zzb(zzbia.zzc(envelope, 0), eventCode);
  }

  /**
   * Example: three strokes of 4, 5 and 6 points give 3 strokes and 15 points; an ink with no
   * strokes gives 0 and 0.
   */
  public static final zzark countInk(Ink ink) {
    int numStrokes = 0;
    int numPoints = 0;
    for (Ink.Stroke stroke : ink.getStrokes()) {
      numStrokes++;
      numPoints += stroke.getPoints().size();
    }
    zzark counts = zzarl.zza();
    counts.zza(numStrokes);
    counts.zzb(numPoints);
    return counts;
  }
}
