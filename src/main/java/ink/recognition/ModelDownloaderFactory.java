package ink.recognition;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;
import com.google.mlkit.vision.digitalink.downloading.a_2;

public final class ModelDownloaderFactory implements ComponentFactory {
  public static final ModelDownloaderFactory instance = new ModelDownloaderFactory();

  @Override
  public final Object create(ComponentContainer container) {
    // Builds a_2 from the container's ModelFileHelper. Any other container type makes the cast
    // throw ClassCastException.
    return new a_2(((RestrictedComponentContainer) container).get(ModelFileHelper.class));
  }
}
