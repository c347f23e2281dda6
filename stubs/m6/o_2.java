// Stand-in for Play Core's task implementation under its minified name: it completes once, with
// f(result) or e(exception), and then calls each listener added with d on the main thread.
package m6;

import app.viewmodel.init.DownloadTaskContinuation;

import java.util.ArrayList;
import java.util.List;

public final class o_2<ResultT> extends d_2<ResultT> {
    private final List<a_2> listeners = new ArrayList<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    public d_2<ResultT> d(a_2 listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        dispatch(listener);
        return this;
    }

    public void e(Exception exception) {
        complete(null, exception);
    }

    public void f(ResultT result) {
        complete(result, null);
    }

    /**
     * False when the task was already complete.
     */
    boolean complete(ResultT result, Exception exception) {
        List<a_2> waiting;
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
        for (a_2 listener : waiting) {
            dispatch(listener);
        }
        return true;
    }

    private void dispatch(a_2 listener) {
        new DownloadTaskContinuation().postDelayed(() -> listener.a(this), 0);
    }

    @Override
    public synchronized Exception a() {
        return exception;
    }

    @Override
    public synchronized ResultT b() {
        return result;
    }

    @Override
    public synchronized boolean c() {
        return complete && exception == null;
    }
}
