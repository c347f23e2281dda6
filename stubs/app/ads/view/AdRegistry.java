// Stand-in for the ad network SDK's registry of ad sessions by ad_session_id.
package app.ads.view;

import java.util.HashMap;
import java.util.Map;

public final class AdRegistry {
    public final Map<String, AdContainerInfo> sessions = new HashMap<>();
}
