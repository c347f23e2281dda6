/*
 * run sends the ink to the recognizer and chains continueWithResult on the answer.
 * continueWithResult stores the first candidate and then sets done. StrokeManager reads done and
 * result to decide whether to commit. cancel only sets a flag that is checked when the answer
 * arrives: the recognizer's work goes on, and only its result is dropped.
 */
package com.gardelor.kidslearning.MLKItUtilities;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerImpl;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.mlkit.vision.digitalink.Ink;
import com.google.mlkit.vision.digitalink.RecognitionResult;

/**
 * One recognition of one ink. Its result is kept once the recognizer has answered, unless it was
 * cancelled first.
 */
public class RecognitionTask {

    private static final String TAG = "MLKD.RecognitionTask";

    private final DigitalInkRecognizerImpl recognizer;
    private final Ink ink;
    private RecognizedInk currentResult;
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Set only after currentResult is written, so done() returning true means result() is
     * non-null.
     */
    private final AtomicBoolean done = new AtomicBoolean(false);

    public RecognitionTask(DigitalInkRecognizerImpl recognizer, Ink ink) {
        this.recognizer = recognizer;
        this.ink = ink;
    }

    public void cancel() {
        cancelled.set(true);
    }

    public boolean done() {
        return done.get();
    }

    public RecognizedInk result() {
        return currentResult;
    }

    /**
     * An ink together with the text recognised from it.
     */
    public static class RecognizedInk {
        public final Ink ink;
        public final String text;

        RecognizedInk(Ink ink, String text) {
            this.ink = ink;
            this.text = text;
        }
    }

    public Task<String> run() {
        Log.i(TAG, "RecoTask.run");
        // The returned task yields the recognised text, or null if the task was cancelled or no
        // candidate came back.
        return recognizer.recognize(ink).onSuccessTask(result -> continueWithResult(this, result));
    }

    /**
     * Keeps the best candidate. Runs on the main thread.
     */
    public static Task<String> continueWithResult(RecognitionTask task, RecognitionResult result) {
        // In both cases done stays false and currentResult stays null, so StrokeManager commits
        // nothing for this task.
        if (task.cancelled.get() || result.candidates.isEmpty()) {
            return Tasks.forResult(null);
        }
        // Only the first candidate is kept; the other candidates are discarded.
        task.currentResult = new RecognizedInk(task.ink, result.candidates.get(0).text);
        Log.i(TAG, "result: " + task.currentResult.text);
        task.done.set(true);
        return Tasks.forResult(task.currentResult.text);
    }
}
