// Stand-in for the ad network SDK's static entry points: the process-wide manager and the JSON
// helpers its messages use.
package app.ads.view;

public final class AdServices {
    private static final AdManager manager = new AdManager();

    private AdServices() {
    }

    public static AdManager getManager() {
        return manager;
    }

    public static int getInt(JsonMessage message, String key) {
        return message.json.optInt(key);
    }

    public static void putInt(JsonMessage message, String key, int value) {
        message.put(key, value);
    }

    public static void putString(JsonMessage message, String key, String value) {
        message.put(key, value);
    }
}
