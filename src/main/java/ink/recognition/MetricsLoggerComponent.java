/*
 * Supplies the component container with a MetricsLoggerFactory whose transport comes from
 * zzbii.zzb called with the name digital-ink-recognition.
 */
package ink.recognition;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbii;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class MetricsLoggerComponent implements ComponentFactory {
  public static final MetricsLoggerComponent instance = new MetricsLoggerComponent();

  @Override
  public final Object create(ComponentContainer container) {
    // Each create call builds a new factory.
    return new MetricsLoggerFactory(zzbii.zzb("digital-ink-recognition"));
  }
}
