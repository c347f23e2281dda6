package ink.recognition;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;

public final class RecognizerRegistrationFactory implements ComponentFactory {
  public static final RecognizerRegistrationFactory instance = new RecognizerRegistrationFactory();

  @Override
  public final Object create(ComponentContainer container) {
    RestrictedComponentContainer restricted = (RestrictedComponentContainer) container;
    // Pairs the native recognizer factory with ExecutorSelector. Both are taken from the container
    // when this runs.
    return new RecognizerComponents(
        restricted.get(NativeRecognizerFactory.class),
        restricted.get(ExecutorSelector.class));
  }
}
