// Stand-in for Play Core's logger under its minified name; DownloadTaskContinuation's logging role
// writes the lines (tag "PlayCore"): g at info level, e at error level.
package c1;

import app.viewmodel.init.DownloadTaskContinuation;

public final class c_2 {
    private final DownloadTaskContinuation log;

    public c_2(String tag) {
        log = new DownloadTaskContinuation(tag);
    }

    public int g(String message, Object... args) {
        return log.info(message, args);
    }

    public int e(String message, Object... args) {
        return log.error(message, args);
    }
}
