/*
 * Touch events add points to strokeBuilder, and each finger-up adds the finished stroke to
 * inkBuilder. When auto-trigger is on, that finger-up also calls recognize. recognize checks that
 * the model is downloaded, runs a RecognitionTask on the whole ink and arms a one-second timer.
 * Any touch clears the timer. When it fires, commitResult adds the task's result to content and,
 * by default, starts a fresh ink. stateChangedSinceLastRequest keeps unchanged ink from being
 * recognised twice.
 */
package com.gardelor.kidslearning.MLKItUtilities;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.google.mlkit.vision.digitalink.Ink;

/**
 * Builds ink from touch events, has it recognised by the ModelManager's recognizer and keeps what
 * was recognised. The static methods are the steps of its tasks. Listeners are called on the
 * main thread.
 */
public class StrokeManager {

    public interface StatusChangedListener {
        void onStatusChanged();
    }

    private static final String TAG = "MLKD.StrokeManager";
    // A finished recognition is committed one second after the last touch.
    private static final long CONVERSION_TIMEOUT_MS = 1000;
    /**
     * The Handler message code for the commit timer.
     */
    private static final int TIMEOUT_TRIGGER = 1;

    /**
     * Only the latest task is held. A new recognition replaces it without cancelling it, and a
     * late answer then lands in an object nobody reads.
     */
    private RecognitionTask recognitionTask = null;
    private final ModelManager modelManager = new ModelManager();
    /**
     * getContent returns this list itself, not a copy.
     */
    private final List<RecognitionTask.RecognizedInk> content = new ArrayList<>();
    private Ink.Builder inkBuilder = Ink.builder();
    private Ink.Stroke.Builder strokeBuilder = Ink.Stroke.builder();
    /**
     * Set on each finger-up. Cleared when a recognition actually starts or when the ink is reset.
     */
    private boolean stateChangedSinceLastRequest = false;
    private StatusChangedListener statusChangedListener = null;
    private boolean triggerRecognitionAfterInput = true;
    private boolean clearCurrentInkAfterRecognition = true;
    private String status = "";

    /**
     * Bound to the main looper, so commits and their status callbacks run on the main thread.
     * Other message codes are left unhandled.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == TIMEOUT_TRIGGER) {
            Log.i(TAG, "Handling timeout trigger.");
            commitResult();
            return true;
        }
        return false;
    });

    private void commitResult() {
        // Commits only when the latest task has finished with a result.
        if (recognitionTask != null && recognitionTask.done() && recognitionTask.result() != null) {
            content.add(recognitionTask.result());
            setStatus("Successful recognition: " + recognitionTask.result().text);
            // With clearing off, later recognitions include the strokes already committed.
            if (clearCurrentInkAfterRecognition) {
                resetCurrentInk();
            }
        }
    }

    public void reset() {
        Log.i(TAG, "reset");
        resetCurrentInk();
        content.clear();
        uiHandler.removeMessages(TIMEOUT_TRIGGER);
        // An unfinished task is cancelled so that its late answer is dropped instead of stored.
        if (recognitionTask != null && !recognitionTask.done()) {
            recognitionTask.cancel();
        }
        setStatus("");
    }

    private void resetCurrentInk() {
        inkBuilder = Ink.builder();
        strokeBuilder = Ink.Stroke.builder();
        stateChangedSinceLastRequest = false;
    }

    /**
     * A stroke runs from finger down to finger up. Returns false for the actions it ignores.
     */
    public boolean addNewTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float x = event.getX();
        float y = event.getY();
        // Wall-clock milliseconds become the point timestamps of the ink.
        long t = System.currentTimeMillis();

        // Any touch postpones the commit.
        uiHandler.removeMessages(TIMEOUT_TRIGGER);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                strokeBuilder.addPoint(Ink.Point.create(x, y, t));
                break;
            case MotionEvent.ACTION_UP:
                strokeBuilder.addPoint(Ink.Point.create(x, y, t));
                // A stroke joins the ink only on finger-up. Other actions, such as ACTION_CANCEL
                // or a second pointer, add nothing and leave the current stroke open.
                inkBuilder.addStroke(strokeBuilder.build());
                strokeBuilder = Ink.Stroke.builder();
                stateChangedSinceLastRequest = true;
                if (triggerRecognitionAfterInput) {
                    recognize();
                }
                break;
            default:
                return false;
        }
        return true;
    }

    public void setStatusChangedListener(StatusChangedListener statusChangedListener) {
        this.statusChangedListener = statusChangedListener;
    }

    public void setTriggerRecognitionAfterInput(boolean shouldTrigger) {
        triggerRecognitionAfterInput = shouldTrigger;
    }

    public void setClearCurrentInkAfterRecognition(boolean shouldClear) {
        clearCurrentInkAfterRecognition = shouldClear;
    }

    public List<RecognitionTask.RecognizedInk> getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    private void setStatus(String newStatus) {
        status = newStatus;
        if (statusChangedListener != null) {
            statusChangedListener.onStatusChanged();
        }
    }

    public void setActiveModel(String languageTag) {
        setStatus(modelManager.setModel(languageTag));
    }

    public Task<Void> deleteActiveModel() {
        // After deletion the downloaded-model list is refreshed, and the status text from
        // ModelManager is shown.
        return modelManager
                .deleteActiveModel()
                .addOnSuccessListener(unused -> refreshDownloadedModelsStatus())
                .onSuccessTask(status -> continueWithText(this, status));
    }

    public Task<Void> download() {
        // This status shows at once; the text from the download result replaces it when the
        // download completes.
        setStatus("Download started.");
        return modelManager
                .download()
                .addOnSuccessListener(status -> onTaskResult(this, status))
                .onSuccessTask(status -> taskFor(this, status));
    }

    public static void onTaskResult(StrokeManager manager, String status) {
        manager.refreshDownloadedModelsStatus();
    }

    public static Task<Void> taskFor(StrokeManager manager, String status) {
        manager.setStatus(status);
        return Tasks.forResult(null);
    }

    public static Task<Void> continueWithText(StrokeManager manager, String status) {
        manager.setStatus(status);
        return Tasks.forResult(null);
    }

    /**
     * Recognises all the ink so far. The result is committed one second after the last touch.
     */
    public Task<String> recognize() {
        // A second call with no new stroke since the last recognition stops here and returns null.
        if (!stateChangedSinceLastRequest || inkBuilder.isEmpty()) {
            setStatus("No recognition, ink unchanged or empty");
            return Tasks.forResult(null);
        }
        // A null recognizer means setActiveModel was not called or the tag had no model. This also
        // keeps checkIsModelDownloaded from running with a null model.
        if (modelManager.getRecognizer() == null) {
            setStatus("Recognizer not set");
            return Tasks.forResult(null);
        }
        return modelManager.checkIsModelDownloaded().onSuccessTask(result -> onModelCheckResult(this, result));
    }

    public static Task<String> onModelCheckResult(StrokeManager manager, Boolean result) {
        if (!result) {
            manager.setStatus("Model not downloaded yet");
            return Tasks.forResult(null);
        }
        // Cleared only when recognition really starts, so a call made while the model is missing
        // can retry the same ink later.
        manager.stateChangedSinceLastRequest = false;
        // Builds the whole ink so far, not just the last stroke.
        manager.recognitionTask = new RecognitionTask(manager.modelManager.getRecognizer(), manager.inkBuilder.build());
        manager.uiHandler.removeMessages(TIMEOUT_TRIGGER);
        // Example: recognition starts at 0 ms, so the commit is due at 1000. A finger-down at 600
        // clears it, and the finger-up at 800 re-arms it for 1800.
        manager.uiHandler.sendMessageDelayed(manager.uiHandler.obtainMessage(TIMEOUT_TRIGGER), CONVERSION_TIMEOUT_MS);
        return manager.recognitionTask.run();
    }

    public void refreshDownloadedModelsStatus() {
        // The downloaded tags are only logged; no status changes.
        modelManager.getDownloadedModelLanguages().addOnSuccessListener(languageTags -> onSetLoaded(this, languageTags));
    }

    public static void onSetLoaded(StrokeManager manager, Set<String> downloadedLanguageTags) {
        Log.i(TAG, "Downloaded models: " + downloadedLanguageTags);
    }
}
