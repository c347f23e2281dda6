/*
 * Forwards Play Services task outcomes and a deferred component to one wrapped target, casting it
 * to the type each interface method needs. handle installs a native component into its holder, and
 * then(Task) copies a task's result or exception into a TaskCompletionSource. The other three
 * methods pass results to static methods on the tracing fragments and RecognitionTask, so a given
 * instance fits only the roles whose cast its target satisfies.
 */
package com.gardelor.kidslearning.Fragments.Alphabets;

import android.util.Log;

import com.gardelor.kidslearning.Fragments.Numbers.NumbersSubmoduleTracingFragment;
import com.gardelor.kidslearning.MLKItUtilities.RecognitionTask;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import nativecomponent.NativeComponent;
import nativecomponent.NativeComponentHolder;

import com.google.mlkit.vision.digitalink.RecognitionResult;

import crashlytics.TaskUtils;

public final class TaskCompletionForwarder implements OnFailureListener, OnSuccessListener, SuccessContinuation, Deferred.DeferredHandler, Continuation {
    public final Object completionTarget;

    @Override
    public final void handle(Provider available) {
        NativeComponentHolder crashlytics = (NativeComponentHolder) this.completionTarget;
        Objects.requireNonNull(crashlytics);
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Called once the deferred provider has the component; the holder's reference is replaced
        // with it.
        crashlytics.component.set((NativeComponent) available.get());
    }


    @Override
    public final Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) this.completionTarget;
        ExecutorService executor = TaskUtils.executor;
        // trySetResult and trySetException do nothing if the source has already completed, so the
        // first outcome delivered to it stands and later ones are dropped.
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            source.trySetException(exception);
        }
        // The continuation's own result is always null; the forwarded outcome is read from the
        // source's task.
        return null;
    }

    public TaskCompletionForwarder(Object target) {
        this.completionTarget = target;
    }

    @Override
    public final void onFailure(Exception e) {
        // Failure goes to the alphabet tracing fragment but success goes to the numbers one, so
        // one instance can only serve the listener role its target type matches.
        AlphabetsSubmoduleTraceFragment.onDialogStrokeManagerFailure((AlphabetsSubmoduleTraceFragment) this.completionTarget, e);
    }

    @Override
    public final void onSuccess(Object result) {
        NumbersSubmoduleTracingFragment.forwardInitStrokeManagerSuccess((NumbersSubmoduleTracingFragment) this.completionTarget, result);
    }

    @Override
    public final Task then(Object result) {
        return RecognitionTask.continueWithResult((RecognitionTask) this.completionTarget, (RecognitionResult) result);
    }
}
