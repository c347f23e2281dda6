// Stand-in for Play Core's logger; DownloadTaskContinuation's logging role writes the lines (tag
// "PlayCore"): info and error at those levels.
package com.google.android.play.core.common;

import app.viewmodel.init.DownloadTaskContinuation;

public final class PlayCoreLogger {
    private final DownloadTaskContinuation log;

    public PlayCoreLogger(String tag) {
        log = new DownloadTaskContinuation(tag);
    }

    public int info(String message, Object... args) {
        return log.info(message, args);
    }

    public int error(String message, Object... args) {
        return log.error(message, args);
    }
}
