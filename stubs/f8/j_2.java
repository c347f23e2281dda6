// Stand-in for Remote Config's component (RemoteConfigComponent) under its minified name: c() is
// the app's config.
package f8;

public class j_2 {
    private final a_2 config = new a_2();

    public a_2 c() {
        return config;
    }
}
