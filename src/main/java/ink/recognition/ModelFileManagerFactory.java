package ink.recognition;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;
import com.google.mlkit.vision.digitalink.downloading.DigitalInkModelFileManager;

public final class ModelFileManagerFactory implements ComponentFactory {
  public static final ModelFileManagerFactory instance = new ModelFileManagerFactory();

  @Override
  public final Object create(ComponentContainer container) {
    // Builds the model file manager from the container's ModelFileHelper. Any other container type
    // makes the cast throw ClassCastException.
    return new DigitalInkModelFileManager(((RestrictedComponentContainer) container).get(ModelFileHelper.class));
  }
}
