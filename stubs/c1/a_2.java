// Stand-in for Play Core's connection to a Play Store service: b sends a request once connected.
// There is no Play Store here, so no connection is made (j6.h_2's a stays null).
package c1;

import com.google.android.play.core.tasks.TaskCompletionSource;

import j6.f_2;

public interface a_2 {
    void b(f_2 request, TaskCompletionSource source);
}
