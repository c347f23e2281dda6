// Stand-in for Remote Config's settings (FirebaseRemoteConfigSettings) under its minified name: a
// is the minimum fetch interval in seconds, 12 hours unless the builder a_2 sets another.
package f8;

public class f_2 {
    public final long a;

    public f_2(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public long a = 43200;
    }
}
