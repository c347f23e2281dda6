// Stand-in for Play Core's task completion source under its minified name: a is its task.
package m6;

public final class k_2<ResultT> {
    public final o_2<ResultT> a = new o_2<>();

    public boolean trySetResult(ResultT result) {
        return a.complete(result, null);
    }

    public boolean trySetException(Exception exception) {
        return a.complete(null, exception);
    }
}
