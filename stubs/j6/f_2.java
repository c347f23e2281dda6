// Stand-in for Play Core's review-info request under its minified name: the service and package it
// asks for, the source a failure completes (b) and the one the review info completes (c).
package j6;

import com.google.android.play.core.tasks.TaskCompletionSource;

public final class f_2 {
    public final h_2 a;
    public final TaskCompletionSource b;
    public final TaskCompletionSource c;

    public f_2(h_2 a, TaskCompletionSource b, TaskCompletionSource c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
