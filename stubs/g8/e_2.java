// Stand-in for Remote Config's config container (ConfigContainer) under its minified name: values
// by key and the time they were fetched.
package g8;

import java.util.Map;

public class e_2 {
    public final Map<String, String> configs;
    public final long fetchTime;

    public e_2(Map<String, String> configs, long fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }
}
