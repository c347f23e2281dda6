// Stand-in for ML Kit's digital-ink remote model manager: downloads, finds, reads and deletes the
// digital-ink models on the device, on ML Kit's background thread.
package com.google.mlkit.vision.digitalink.downloading;

import android.content.Context;

import app.viewmodel.init.DownloadTaskContinuation;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier;

import download.ModelDownloadManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class DigitalInkRemoteModelManager {
    private final Context context;

    public DigitalInkRemoteModelManager(Context context) {
        this.context = context;
    }

    private static DigitalInkModelFileManager files() {
        return MlKitContext.getInstance().get(DigitalInkModelFileManager.class);
    }

    private static Executor executor() {
        return MlKitContext.getInstance().get(ExecutorSelector.class).executor;
    }

    private ModelDownloadManager downloadManager(DigitalInkRecognitionModel model) {
        return new ModelDownloadManager(context, files(), model);
    }

    public Task<Void> download(DigitalInkRecognitionModel model) {
        return Tasks.forResult((Void) null).onSuccessTask(executor(), new DownloadTaskContinuation(downloadManager(model)));
    }

    public Task<Boolean> isModelDownloaded(DigitalInkRecognitionModel model) {
        return Tasks.call(executor(), () -> downloadManager(model).isModelDownloaded());
    }

    public Task<Set<DigitalInkRecognitionModel>> getDownloadedModels() {
        return Tasks.call(executor(), () -> {
            Set<DigitalInkRecognitionModel> models = new HashSet<>();
            for (File file : files().getModelDir().listFiles()) {
                DigitalInkRecognitionModelIdentifier identifier = DigitalInkRecognitionModelIdentifier.fromLanguageTag(file.getName());
                if (identifier != null && downloadManager(new DigitalInkRecognitionModel(identifier)).isModelDownloaded()) {
                    models.add(new DigitalInkRecognitionModel(identifier));
                }
            }
            return models;
        });
    }

    public Task<Void> deleteDownloadedModel(DigitalInkRecognitionModel model) {
        return Tasks.call(executor(), () -> {
            files().getModelFile(model).delete();
            downloadManager(model).removeDownload();
            return null;
        });
    }

    public String readModel(DigitalInkRecognitionModel model) throws MlKitException {
        return downloadManager(model).readModel();
    }
}
