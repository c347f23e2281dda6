// Stand-in for Play Core's review service under its minified name: b is the app's package name and
// c the logger. a, the connection to the Play Store's review service, stays null: there is no
// Play Store here.
package j6;

import android.content.Context;

public final class h_2 {
    public static final c1.c_2 c = new c1.c_2("ReviewService");
    public c1.a_2 a;
    public final String b;

    public h_2(Context context) {
        b = context.getPackageName();
    }
}
