package ink.recognition;

import com.google.mlkit.vision.digitalink.downloading.b_2;

import components.ComponentContainer;
import components.ComponentFactory;
import components.RestrictedContainer;

public final class RecognizerComponentFactory implements ComponentFactory {
  public static final RecognizerComponentFactory instance = new RecognizerComponentFactory();

  @Override
  public final Object create(ComponentContainer container) {
    RestrictedContainer restricted = (RestrictedContainer) container;
    // Wires the container's b_2 model manager and metrics factory into every native recognizer
    // this factory builds later.
    return new NativeRecognizerFactory(
        restricted.get(b_2.class),
        restricted.get(MetricsLoggerFactory.class));
  }
}
