// Stand-in for Play Core's task implementation: it completes once, with setResult or setException,
// and then calls each listener added with addOnCompleteListener on the main thread.
package com.google.android.play.core.tasks;

import app.viewmodel.init.DownloadTaskContinuation;

import java.util.ArrayList;
import java.util.List;

public final class CompletableTask<ResultT> extends Task<ResultT> {
    private final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    public Task<ResultT> addOnCompleteListener(OnCompleteListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        dispatch(listener);
        return this;
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    /**
     * A second completion is silently ignored here, unlike Play Core's task, which throws
     * IllegalStateException when it is already complete.
     */
    public void setResult(ResultT result) {
        complete(result, null);
    }

    /**
     * False when the task was already complete.
     */
    boolean complete(ResultT result, Exception exception) {
        List<OnCompleteListener> waiting;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener listener : waiting) {
            dispatch(listener);
        }
        return true;
    }

    private void dispatch(OnCompleteListener listener) {
        new DownloadTaskContinuation().postDelayed(() -> listener.onComplete(this), 0);
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public synchronized ResultT getResult() {
        // This gives null before completion or after a failure, where Play Core's getResult throws
        // instead.
        return result;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }
}
