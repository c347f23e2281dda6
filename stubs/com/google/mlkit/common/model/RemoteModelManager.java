// Stand-in for ML Kit's RemoteModelManager: hands download, is-downloaded, downloaded-models and
// delete on to the model manager registered for the model's class.
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.firebase.inject.Provider;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.downloading.DigitalInkRemoteModelManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RemoteModelManager {
    public static final class RemoteModelManagerRegistration {
        public final Class<?> modelClass;
        public final Provider<?> provider;

        public RemoteModelManagerRegistration(Class<?> modelClass, Provider<?> provider) {
            this.modelClass = modelClass;
            this.provider = provider;
        }
    }

    private final Map<Class<?>, Provider<?>> managers = new HashMap<>();

    public RemoteModelManager(RemoteModelManagerRegistration... registrations) {
        for (RemoteModelManagerRegistration registration : registrations) {
            managers.put(registration.modelClass, registration.provider);
        }
    }

    public static RemoteModelManager getInstance() {
        return MlKitContext.getInstance().get(RemoteModelManager.class);
    }

    private DigitalInkRemoteModelManager managerFor(Class<?> modelClass) {
        Provider<?> provider = managers.get(modelClass);
        if (provider == null) {
            throw new IllegalStateException("No model manager registered for " + modelClass.getName());
        }
        // Every registered manager is cast to the digital-ink manager, unlike ML Kit, whose
        // manager serves any registered remote model type.
        return (DigitalInkRemoteModelManager) provider.get();
    }

    /**
     * Takes no DownloadConditions, unlike ML Kit's download, which requires them.
     */
    public Task<Void> download(DigitalInkRecognitionModel model) {
        return managerFor(model.getClass()).download(model);
    }

    public Task<Boolean> isModelDownloaded(DigitalInkRecognitionModel model) {
        return managerFor(model.getClass()).isModelDownloaded(model);
    }

    public Task<Set<DigitalInkRecognitionModel>> getDownloadedModels(Class<DigitalInkRecognitionModel> modelClass) {
        return managerFor(modelClass).getDownloadedModels();
    }

    public Task<Void> deleteDownloadedModel(DigitalInkRecognitionModel model) {
        return managerFor(model.getClass()).deleteDownloadedModel(model);
    }
}
