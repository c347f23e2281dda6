package ink.recognition;

import android.content.Context;

import com.google.mlkit.vision.digitalink.downloading.b_2;

import components.ComponentContainer;
import components.ComponentFactory;
import components.RestrictedContainer;

public final class ModelManagerFactory implements ComponentFactory {
  public static final ModelManagerFactory instance = new ModelManagerFactory();

  @Override
  public final Object create(ComponentContainer container) {
    // Builds b_2 from the container's Context. The cast requires the container to be a
    // RestrictedContainer.
    return new b_2(((RestrictedContainer) container).get(Context.class));
  }
}
