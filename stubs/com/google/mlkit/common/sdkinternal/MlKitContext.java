// Stand-in for ML Kit's MlKitContext: the app's context and the components ML Kit builds from it,
// registered with the app's digital-ink component factories.
package com.google.mlkit.common.sdkinternal;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;
import com.google.mlkit.vision.digitalink.downloading.DigitalInkModelFileManager;
import com.google.mlkit.vision.digitalink.downloading.DigitalInkRemoteModelManager;

import ink.recognition.MetricsLoggerComponent;
import ink.recognition.MetricsLoggerFactory;
import ink.recognition.ModelFileManagerFactory;
import ink.recognition.ModelManagerFactory;
import ink.recognition.ModelRegistryFactory;
import ink.recognition.NativeRecognizerFactory;
import ink.recognition.RecognizerComponentFactory;
import ink.recognition.RecognizerComponents;
import ink.recognition.RecognizerRegistrationFactory;

public final class MlKitContext {
    private static MlKitContext instance;

    private final RestrictedComponentContainer container;

    private MlKitContext(Context context) {
        // The components are a fixed list built here, unlike ML Kit, which discovers its component
        // registrars from the app's manifest.
        container = new RestrictedComponentContainer()
                .add(Context.class, c -> context)
                .add(ModelFileHelper.class, c -> new ModelFileHelper(((RestrictedComponentContainer) c).get(Context.class)))
                .add(ExecutorSelector.class, c -> new ExecutorSelector())
                .add(DigitalInkModelFileManager.class, ModelFileManagerFactory.instance)
                .add(DigitalInkRemoteModelManager.class, ModelManagerFactory.instance)
                .add(MetricsLoggerFactory.class, MetricsLoggerComponent.instance)
                .add(NativeRecognizerFactory.class, RecognizerComponentFactory.instance)
                .add(RecognizerComponents.class, RecognizerRegistrationFactory.instance)
                .add(RemoteModelManager.RemoteModelManagerRegistration.class, ModelRegistryFactory.instance)
                .add(RemoteModelManager.class, c -> new RemoteModelManager(
                        ((RestrictedComponentContainer) c).get(RemoteModelManager.RemoteModelManagerRegistration.class)));
    }

    /**
     * Called once per process start by MlKitInitProvider.
     */
    public static synchronized void initialize(Context context) {
        instance = new MlKitContext(context);
    }

    public static synchronized MlKitContext getInstance() {
        Preconditions.checkState(instance != null, "MlKitContext has not been initialized");
        return instance;
    }

    public <T> T get(Class<T> type) {
        return container.get(type);
    }
}
