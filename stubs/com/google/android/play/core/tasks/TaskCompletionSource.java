// Stand-in for Play Core's task completion source: task is the task it completes.
package com.google.android.play.core.tasks;

public final class TaskCompletionSource<ResultT> {
    public final CompletableTask<ResultT> task = new CompletableTask<>();

    public boolean trySetResult(ResultT result) {
        return task.complete(result, null);
    }

    public boolean trySetException(Exception exception) {
        return task.complete(null, exception);
    }
}
