// Stand-in for Play Core's review manager under its minified name: a is its review service, b the
// main-thread handler that its result receivers report on.
package j6;

import android.os.Handler;
import android.os.Looper;

public final class e_2 implements a_2 {
    public final h_2 a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public e_2(h_2 a) {
        this.a = a;
    }
}
