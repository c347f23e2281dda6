package ink.recognition;

import common.ModelOptions;
import components.ComponentContainer;
import components.ComponentFactory;
import components.RestrictedContainer;

public final class RecognizerRegistrationFactory implements ComponentFactory {
  public static final RecognizerRegistrationFactory instance = new RecognizerRegistrationFactory();

  @Override
  public final Object create(ComponentContainer container) {
    RestrictedContainer restricted = (RestrictedContainer) container;
    // Pairs the native recognizer factory with ModelOptions. Both are taken from the container
    // when this runs.
    return new RecognizerComponents(
        restricted.get(NativeRecognizerFactory.class),
        restricted.get(ModelOptions.class));
  }
}
