/*
 * Builds the NativeRecognizerFactory for the component container from the container's model
 * manager and MetricsLoggerFactory.
 */
package ink.recognition;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.mlkit.vision.digitalink.downloading.DigitalInkRemoteModelManager;

public final class RecognizerComponentFactory implements ComponentFactory {
  public static final RecognizerComponentFactory instance = new RecognizerComponentFactory();

  @Override
  public final Object create(ComponentContainer container) {
    // The cast requires a RestrictedComponentContainer; any other container type throws
    // ClassCastException before either dependency is fetched.
    RestrictedComponentContainer restricted = (RestrictedComponentContainer) container;
    // Wires the container's model manager and metrics factory into every native recognizer this
    // factory builds later.
    return new NativeRecognizerFactory(
        restricted.get(DigitalInkRemoteModelManager.class),
        restricted.get(MetricsLoggerFactory.class));
  }
}
