// Stand-in for the crash reporter's logger (android.util.Log under its tag).
package logging;

import android.util.Log;

public final class Logger {
    public static final Logger DEFAULT = new Logger("FirebaseCrashlytics");

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message, null);
        }
    }

    public void info(String message) {
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, message, null);
        }
    }

    public void warn(String message, Throwable throwable) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, throwable);
        }
    }
}
