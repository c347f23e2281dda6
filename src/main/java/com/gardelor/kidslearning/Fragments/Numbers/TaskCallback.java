/*
 * Combines five task and transport callback interfaces in one class, which holds an untyped target
 * and an int kind. Each method casts target to the type it needs, so whoever creates an instance
 * must pass the target that fits the interface it will be used through. Of the five methods, only
 * the SuccessContinuation one reads kind. A failure is forwarded to the tracing fragment, and a
 * continuation chains a model check or a config activation. The critical section reschedules
 * stored transport contexts, and the Continuation copies a task's outcome into a
 * TaskCompletionSource.
 */
package com.gardelor.kidslearning.Fragments.Numbers;

import com.google.firebase.messaging.WithinAppServiceConnection;
import com.google.firebase.remoteconfig.ActivateContinuation;

import com.gardelor.kidslearning.MLKItUtilities.StrokeManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import crashlytics.TaskUtils;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/* Shared callback object; "kind" selects the behaviour for the listener types that dispatch on it. */
public final class TaskCallback implements OnFailureListener, SuccessContinuation, SynchronizationGuard.CriticalSection, Continuation, OnCompleteListener {
    public final Object target;
    public final int kind;

    public TaskCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exception) {
        // target must be a NumbersSubmoduleTracingFragment, or the cast throws ClassCastException
        // before anything is forwarded.
        NumbersSubmoduleTracingFragment.forwardInitStrokeManagerFailure((NumbersSubmoduleTracingFragment) this.target, exception);
    }

    /**
     * The task returned here becomes the next step of the chain it is attached to.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object result) {
        // Kind 1 expects a StrokeManager target and a Boolean result. Every other kind expects an
        // FirebaseRemoteConfig target.
        switch (this.kind) {
            case 1:
                return StrokeManager.onModelCheckResult((StrokeManager) this.target, (Boolean) result);
            default:
                FirebaseRemoteConfig owner = (FirebaseRemoteConfig) this.target;
                Task<ConfigContainer> firstTask = owner.fetchedConfigsCache.get();
                Task<ConfigContainer> secondTask = owner.activatedConfigsCache.get();
                // whenAllComplete waits for both tasks even if one fails. ActivateContinuation runs on
                // owner.executor and receives both tasks.
                return Tasks.whenAllComplete(firstTask, secondTask).continueWithTask(owner.executor, new ActivateContinuation(owner, firstTask, secondTask));
        }
    }

    @Override // SynchronizationGuard.CriticalSection
    public Object execute() {
        WorkInitializer owner = (WorkInitializer) this.target;
        // Every context that the store reports as active is passed to the scheduler; the section
        // yields no value, so null is returned.
        for (TransportContext entry : owner.store.loadActiveContexts()) {
            owner.scheduler.schedule(entry, 1);
        }
        return null;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = TaskUtils.executor;
        // The source ends with the same outcome as the task, and the trySet calls do not throw if
        // the source has already been completed.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task is expected to carry its exception; a missing one raises
            // NullPointerException here instead of passing null on.
            Objects.requireNonNull(exception);
            taskCompletionSource.trySetException(exception);
        }
        return null;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // onComplete runs whether the task succeeded or failed, so finish is called on the bind
        // request in both cases.
        WithinAppServiceConnection.BindRequest listener = (WithinAppServiceConnection.BindRequest) this.target;
        int ignored = c8.l0_2.g;
        listener.finish();
    }
}
