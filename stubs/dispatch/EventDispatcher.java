// Stand-in for the crash reporter's breadcrumb receiver: each analytics event it receives is
// logged at its log level and handed to every added handler as a breadcrumb.
package dispatch;

import analytics.BundleEventReceiver;

import android.os.Bundle;
import android.util.Log;

import handlers.EventHandler;

import java.util.ArrayList;
import java.util.List;

public final class EventDispatcher implements BundleEventReceiver {
    public final int logLevel;
    private final List<EventHandler> handlers = new ArrayList<>();

    public EventDispatcher(int logLevel) {
        this.logLevel = logLevel;
    }

    public synchronized void add(EventHandler handler) {
        handlers.add(handler);
    }

    @Override
    public void onEvent(Bundle bundle) {
        String breadcrumb = "$A$:" + bundle;
        if (Log.isLoggable("FirebaseCrashlytics", logLevel)) {
            Log.println(logLevel, "FirebaseCrashlytics", "Logging breadcrumb event: " + breadcrumb);
        }
        List<EventHandler> current;
        synchronized (this) {
            current = new ArrayList<>(handlers);
        }
        for (EventHandler handler : current) {
            handler.handleEvent(breadcrumb);
        }
    }
}
