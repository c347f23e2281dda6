// Stand-in for a merged Remote Config callable under its minified name; the kind used here, 1,
// applies the settings to the config.
package c8;

import f8.a_2;
import f8.f_2;

import java.util.concurrent.Callable;

public final class l_2 implements Callable<Void> {
    public final a_2 config;
    public final f_2 settings;
    public final int kind;

    public l_2(a_2 config, f_2 settings, int kind) {
        this.config = config;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public Void call() {
        config.g = settings;
        return null;
    }
}
