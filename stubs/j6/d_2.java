// Stand-in for Play Core's review-flow result receiver under its minified name: the end of the
// review flow completes the launch task.
package j6;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.play.core.tasks.TaskCompletionSource;

public final class d_2 extends ResultReceiver {
    private final TaskCompletionSource source;

    public d_2(Handler handler, TaskCompletionSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.trySetResult(null);
    }
}
