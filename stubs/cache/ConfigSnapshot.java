// Stand-in for the remote-config library's config container: the experiments it carries.
package cache;

import org.json.JSONArray;

public final class ConfigSnapshot {
    public final JSONArray experimentsJson;

    public ConfigSnapshot(JSONArray experimentsJson) {
        this.experimentsJson = experimentsJson;
    }
}
