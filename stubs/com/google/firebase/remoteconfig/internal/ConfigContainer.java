// Stand-in for Remote Config's config container (ConfigContainer): values by key, the time they
// were fetched and the A/B testing experiments they carry (none here).
package com.google.firebase.remoteconfig.internal;

import java.util.Map;

import org.json.JSONArray;

public class ConfigContainer {
    public final Map<String, String> configs;
    public final long fetchTime;
    public final JSONArray experimentsJson = new JSONArray();

    public ConfigContainer(Map<String, String> configs, long fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }
}
