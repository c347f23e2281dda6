/*
 * setModel turns a language tag into a model and its recognizer. The check, delete and download
 * calls all work on that model. Each async call returns a Task that finishes with a readable
 * status text. The static helpers are chained onto RemoteModelManager's tasks: they log and turn
 * its success or failure into that text.
 */
package com.gardelor.kidslearning.MLKItUtilities;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.digitalink.DigitalInkRecognition;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerImpl;

import java.util.HashSet;
import java.util.Set;

import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions;
import com.google.mlkit.common.model.RemoteModelManager;

/**
 * Holds the selected recognition model and its recognizer, and downloads, checks and deletes the
 * model. The static methods are the steps of these tasks.
 */
public class ModelManager {

    private static final String TAG = "MLKD.ModelManager";

    private DigitalInkRecognitionModel model;
    private DigitalInkRecognizerImpl recognizer;
    private final RemoteModelManager remoteModelManager = RemoteModelManager.getInstance();

    /**
     * Returns a status text saying whether a model was set for the tag.
     */
    public String setModel(String languageTag) {
        // Cleared first, so an unknown tag leaves no model. Download then answers "Model not
        // selected." and delete answers "Model not set".
        model = null;
        recognizer = null;
        DigitalInkRecognitionModelIdentifier modelIdentifier = DigitalInkRecognitionModelIdentifier.fromLanguageTag(languageTag);
        // A null identifier means no recognition model exists for the tag; the status text says
        // so, and the caller does not get an exception.
        if (modelIdentifier == null) {
            return "No model for language: " + languageTag;
        }
        model = new DigitalInkRecognitionModel(modelIdentifier);
        recognizer = DigitalInkRecognition.getClient(new DigitalInkRecognizerOptions(model));
        Log.i(TAG, "Model set for language '" + languageTag + "'.");
        return "Model set for language: " + languageTag;
    }

    public DigitalInkRecognizerImpl getRecognizer() {
        return recognizer;
    }

    public Task<Boolean> checkIsModelDownloaded() {
        // Unlike delete and download, this has no null guard. StrokeManager calls it only after
        // getRecognizer() is non-null, and setModel sets the recognizer and the model together.
        return remoteModelManager.isModelDownloaded(model);
    }

    public Task<String> deleteActiveModel() {
        if (model == null) {
            Log.i(TAG, "Model not set");
            return Tasks.forResult("Model not set");
        }
        // The model is copied to a local before the async chain. A setModel call made before the
        // check finishes then can't change which model is deleted.
        DigitalInkRecognitionModel activeModel = model;
        return checkIsModelDownloaded()
                .onSuccessTask(result -> {
                    // A model that was never downloaded completes successfully with a status. Only
                    // a failed check or a failed delete fails the task.
                    if (!result) {
                        return Tasks.forResult("Model not downloaded yet");
                    }
                    // Delete runs only after the check succeeds. addOnFailureListener only logs,
                    // and it returns the same task, so a failure still reaches the caller's chain.
                    return remoteModelManager.deleteDownloadedModel(activeModel)
                            .onSuccessTask(unused -> continueAfterSuccess(unused));
                })
                .addOnFailureListener(e -> reportFailure(e));
    }

    public Task<Set<String>> getDownloadedModelLanguages() {
        // Asks only for digital-ink models; the helper maps them to their tags.
        return remoteModelManager.getDownloadedModels(DigitalInkRecognitionModel.class)
                .onSuccessTask(remoteModels -> continueWithModels(remoteModels));
    }

    public Task<String> download() {
        if (model == null) {
            return Tasks.forResult("Model not selected.");
        }
        // On success the status comes from finishAfterSuccess. On failure the error is logged, and
        // the returned task still fails.
        return remoteModelManager.download(model)
                .onSuccessTask(unused -> finishAfterSuccess(unused))
                .addOnFailureListener(e -> logFailure(e));
    }

    public static Task<String> finishAfterSuccess(Void unused) {
        Log.i(TAG, "Model download succeeded.");
        return Tasks.forResult("Downloaded model successfully");
    }

    public static void logFailure(Exception e) {
        Log.e(TAG, "Error while downloading the model: " + e);
    }

    public static Task<String> continueAfterSuccess(Void unused) {
        Log.i(TAG, "Model successfully deleted");
        return Tasks.forResult("Model successfully deleted");
    }

    public static void reportFailure(Exception e) {
        Log.e(TAG, "Error while model deletion: " + e);
    }

    /**
     * The language tags of the downloaded models.
     */
    public static Task<Set<String>> continueWithModels(Set<DigitalInkRecognitionModel> remoteModels) {
        // A set, so two models with the same tag give one entry.
        Set<String> result = new HashSet<>();
        for (DigitalInkRecognitionModel remoteModel : remoteModels) {
            result.add(remoteModel.identifier.tag);
        }
        Log.i(TAG, "Downloaded models for languages:" + result);
        return Tasks.forResult(result);
    }
}
