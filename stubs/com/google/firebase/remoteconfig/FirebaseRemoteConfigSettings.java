// Stand-in for Remote Config's settings (FirebaseRemoteConfigSettings): the minimum fetch interval
// in seconds, 12 hours unless the Builder sets another.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    public FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        public long minimumFetchIntervalInSeconds = 43200;
    }
}
