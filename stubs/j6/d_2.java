// Stand-in for Play Core's review-flow result receiver under its minified name: the end of the
// review flow completes the launch task.
package j6;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import m6.k_2;

public final class d_2 extends ResultReceiver {
    private final k_2 source;

    public d_2(Handler handler, k_2 source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.trySetResult(null);
    }
}
