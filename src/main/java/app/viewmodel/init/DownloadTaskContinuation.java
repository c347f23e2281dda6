/*
 * One class plays several roles, chosen by which constructor filled the shared context field. The
 * no-argument constructor stores a main-thread Handler, used by postDelayed and cancelAll. The
 * String constructor stores a log prefix with the process IDs, used by the logging methods through
 * formatMessage. The Object constructor stores either a ModelDownloadManager, which then uses to
 * make sure a model is downloaded, or a URL, which postJson uses to send a gzip-compressed JSON
 * body. Calling a method that does not match the stored object throws ClassCastException at its
 * cast.
 */
package app.viewmodel.init;

import android.app.DownloadManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.mlkit_common.zzid;
import com.google.android.gms.internal.mlkit_common.zzij;
import com.google.android.gms.internal.mlkit_common.zzlo;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.ModelType;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import download.ModelDownloadManager;
import encoding.TextCharsets;

public final class DownloadTaskContinuation implements SuccessContinuation {
    // Holds a Handler, a download manager, a log prefix or an endpoint URL, depending on how this instance is used.
    public Object context;

    /**
     * postDelayed and cancelAll need this Handler bound to the main looper.
     */
    public DownloadTaskContinuation() {
        this.context = new Handler(Looper.getMainLooper());
    }

    /**
     * Examples: formatMessage("T", "%d files", 3) gives "T : 3 files". With no args the message is
     * not formatted at all, so "50%" stays as it is. If the format fails, the raw message is kept
     * and the args are appended, so "%d" with "x" gives "T : %d [x]".
     */
    public static String formatMessage(String tag, String message, Object... args) {
        if (args.length > 0) {
            try {
                message = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", message.length() != 0 ? "Unable to format ".concat(message) : new String("Unable to format "), e);
                message = message + " [" + TextUtils.join(", ", args) + "]";
            }
        }
        return tag + " : " + message;
    }

    /**
     * The target time uses the uptime clock, the same clock postAtTime expects, so time spent in
     * deep sleep does not count toward the delay.
     */
    public final void postDelayed(Runnable runnable, long delayMillis) {
        ((Handler) this.context).postAtTime(runnable, SystemClock.uptimeMillis() + delayMillis);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object result) {
        // The stored object must be a ModelDownloadManager here; an event is logged before
        // anything else is tried.
        ModelDownloadManager manager = (ModelDownloadManager) this.context;
        manager.eventLogger.zze(zzlo.zzg(), manager.remoteModel, zzid.NO_ERROR, false, ModelType.UNKNOWN, zzij.EXPLICITLY_REQUESTED);
        MlKitException scheduleError = null;
        // A scheduling failure is kept and not thrown, so the status checks below still run; it
        // only becomes the cause if they find no usable download.
        try {
            manager.scheduleDownload();
        } catch (MlKitException e) {
            scheduleError = e;
        }
        try {
            Integer status = manager.getDownloadStatus();
            Long downloadId = manager.getDownloadId();
            // An already downloaded model finishes with a null result even if scheduling failed.
            if (manager.isModelDownloaded()) {
                return Tasks.forResult(null);
            }
            // A successful download counts as finished, a failed one as failed, and a pending,
            // running or paused one as in progress. Any other value fails.
            if (status != null && status.intValue() == DownloadManager.STATUS_SUCCESSFUL) {
                return Tasks.forResult(null);
            }
            if (status != null && status.intValue() == DownloadManager.STATUS_FAILED) {
                MlKitException failure = manager.getDownloadFailure(downloadId);
                manager.removeDownload();
                return Tasks.forException(failure);
            } else if (status == null || ((status.intValue() != DownloadManager.STATUS_PAUSED && status.intValue() != DownloadManager.STATUS_RUNNING && status.intValue() != DownloadManager.STATUS_PENDING) || downloadId == null)) {
                return Tasks.forException(new MlKitException("Failed to schedule the download task", scheduleError));
            } else {
                String downloadHash;
                // The stored hash is read while holding the manager's lock.
                synchronized (manager) {
                    downloadHash = manager.prefs.getDownloadHash(manager.remoteModel);
                }
                // Only a download with a stored hash is logged as downloading and awaited; without
                // one the call fails the same way as an unscheduled task.
                if (downloadHash != null) {
                    manager.eventLogger.zze(zzlo.zzg(), manager.remoteModel, zzid.NO_ERROR, false, manager.remoteModel.modelType, zzij.DOWNLOADING);
                    return manager.awaitDownload(downloadId);
                }
                return Tasks.forException(new MlKitException("Failed to schedule the download task", scheduleError));
            }
        } catch (MlKitException e) {
            return Tasks.forException(new MlKitException("Failed to ensure the model is downloaded.", e));
        }
    }

    public DownloadTaskContinuation(Object context) {
        this.context = context;
    }

    /**
     * Example: UID 10123 and PID 4567 give "UID: [10123]  PID: [4567] " with the tag appended. The
     * capacity of 39 is only the starting size; longer text still fits.
     */
    public DownloadTaskContinuation(String tag) {
        int myUid = android.os.Process.myUid();
        int myPid = android.os.Process.myPid();
        String prefix = new StringBuilder(39).append("UID: [").append(myUid).append("]  PID: [").append(myPid).append("] ")
                .toString();
        this.context = tag.length() != 0 ? prefix.concat(tag) : new String(prefix);
    }

    // Sends the body gzip-compressed as JSON to the stored URL and returns the HTTP response code.
    public final int postJson(String body) throws IOException {
        HttpURLConnection connection = null;
        OutputStream gzipStream = null;
        DataOutputStream dataStream = null;
        boolean dataStreamClosed = false;
        int responseCode;
        try {
            connection = (HttpURLConnection) ((URL) this.context).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // The body passes through a DataOutputStream, a GZIP stream and the connection's
            // output stream, in that order.
            gzipStream = new GZIPOutputStream(connection.getOutputStream());
            dataStream = new DataOutputStream(gzipStream);
            dataStream.write(body.getBytes(TextCharsets.CHARSET));
            // Closing the data stream also closes the GZIP stream, which writes the GZIP trailer;
            // this must happen before getResponseCode so the whole body is sent.
            dataStream.close();
            dataStreamClosed = true;
            responseCode = connection.getResponseCode();
        } catch (Throwable e) {
            if (dataStream != null && !dataStreamClosed) {
                dataStream.close();
            }
            if (gzipStream != null) {
                gzipStream.close();
            }
            if (connection != null) {
                if (connection.getInputStream() != null) {
                    connection.getInputStream().close();
                }
                connection.disconnect();
            }
            throw e;
        }
        gzipStream.close();
        // An error status has no input stream to close: asking for it would throw.
        if (responseCode < 400 && connection.getInputStream() != null) {
            connection.getInputStream().close();
        }
        // The connection is dropped only after the response code has been read.
        connection.disconnect();
        return responseCode;
    }

    /**
     * A null token removes every pending callback and message on this Handler, including those
     * posted by postDelayed.
     */
    public final void cancelAll() {
        ((Handler) this.context).removeCallbacksAndMessages(null);
    }

    /**
     * Each log method needs the String constructor and returns Log's result. It returns 0 when the
     * "PlayCore" tag is below the level.
     */
    public final int debug(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            // The stored prefix is the tag, so lines look like "UID: [..]  PID: [..] tag :
            // message".
            return Log.d("PlayCore", formatMessage((String) this.context, message, args));
        }
        return 0;
    }

    public final int error(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            return Log.e("PlayCore", formatMessage((String) this.context, message, args));
        }
        return 0;
    }

    public final int errorWithCause(Throwable cause, String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            // Passing the cause as well makes Log print its stack trace.
            return Log.e("PlayCore", formatMessage((String) this.context, message, args), cause);
        }
        return 0;
    }

    public final int info(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            return Log.i("PlayCore", formatMessage((String) this.context, message, args));
        }
        return 0;
    }

    public final int warn(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.WARN)) {
            return Log.w("PlayCore", formatMessage((String) this.context, message, args));
        }
        return 0;
    }
}
