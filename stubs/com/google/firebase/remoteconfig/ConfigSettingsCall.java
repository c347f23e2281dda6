// Stand-in for a merged Remote Config callable; the kind used here, 1, applies the settings to the
// config (setConfigSettingsAsync's step).
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public final class ConfigSettingsCall implements Callable<Void> {
    public final FirebaseRemoteConfig config;
    public final FirebaseRemoteConfigSettings settings;
    public final int kind;

    public ConfigSettingsCall(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings, int kind) {
        this.config = config;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public Void call() {
        config.configSettings = settings;
        return null;
    }
}
