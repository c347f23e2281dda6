package ink.recognition;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.downloading.DigitalInkRemoteModelManager;

public final class ModelRegistryFactory implements ComponentFactory {
  public static final ModelRegistryFactory instance = new ModelRegistryFactory();

  @Override
  public final Object create(ComponentContainer container) {
    // Registers a provider of the model manager, not an instance, keyed by
    // DigitalInkRecognitionModel. The caller resolves the model manager through that provider.
    return new RemoteModelManager.RemoteModelManagerRegistration(
        DigitalInkRecognitionModel.class, ((RestrictedComponentContainer) container).getProvider(DigitalInkRemoteModelManager.class));
  }
}
