package ink.recognition;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.mlkit.vision.digitalink.downloading.DigitalInkRemoteModelManager;

public final class ModelManagerFactory implements ComponentFactory {
  public static final ModelManagerFactory instance = new ModelManagerFactory();

  @Override
  public final Object create(ComponentContainer container) {
    // Builds the model manager from the container's Context. The cast requires the container to be
    // a RestrictedComponentContainer.
    return new DigitalInkRemoteModelManager(((RestrictedComponentContainer) container).get(Context.class));
  }
}
