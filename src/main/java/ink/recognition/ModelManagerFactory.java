package ink.recognition;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.mlkit.vision.digitalink.downloading.b_2;

public final class ModelManagerFactory implements ComponentFactory {
  public static final ModelManagerFactory instance = new ModelManagerFactory();

  @Override
  public final Object create(ComponentContainer container) {
    // Builds b_2 from the container's Context. The cast requires the container to be a
    // RestrictedComponentContainer.
    return new b_2(((RestrictedComponentContainer) container).get(Context.class));
  }
}
