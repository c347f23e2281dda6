// Stand-in for the remote-config library's main object: its fetched-config cache and the A/B
// testing experiments the activated configs carry.
package remote;

import cache.ConfigCache;

import experiments.ExperimentRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteSettings {
    public final ConfigCache fetchedCache;
    public final ExperimentRegistry experiments;

    public RemoteSettings(ConfigCache fetchedCache, ExperimentRegistry experiments) {
        this.fetchedCache = fetchedCache;
        this.experiments = experiments;
    }

    /**
     * Each experiment object of the array as a map of its fields.
     */
    public static List<Map<String, String>> toExperimentMaps(JSONArray experimentsJson) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < experimentsJson.length(); i++) {
            JSONObject experiment = experimentsJson.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }
}
