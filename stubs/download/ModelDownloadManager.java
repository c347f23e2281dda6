// Stand-in for ML Kit's ModelDownloadManager. There is no download service or model server here:
// the served copy of the model is SERVED_MODEL below, and a download writes it into the model's
// file, keeping the download's id, status and hash in prefs as the download service would.
package download;

import android.app.DownloadManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.downloading.DigitalInkModelFileManager;

import encoding.TextCharsets;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hands out a fixed model: scheduleDownload writes the SERVED_MODEL lines, joined by newlines, to
 * the model file before returning, and the other methods read the status, id, hash and failure
 * back from prefs keys suffixed with the model's tag, so no call waits on Android's
 * DownloadManager as a real download would.
 */
public final class ModelDownloadManager {
    /**
     * The digital-ink handwriting model: one template per character, the character and then its
     * strokes, each a polyline of x,y points on a 0..100 high grid (y grows downwards). The
     * letters are those Alphabet tracing asks for: c, o, u, v, w and x are lower case, their
     * shapes being the capitals'.
     */
    private static final String[] SERVED_MODEL = {
            "A 0,100 40,0 80,100;20,50 60,50",
            "B 0,0 0,100;0,0 40,0 51,2 60,9 64,19 64,31 60,41 51,48 40,50 0,50;0,50 45,50 57,52 66,59 71,69 71,81 66,91 57,98 45,100 0,100",
            "c 77,15 59,2 38,1 19,10 5,27 0,50 5,73 19,90 38,99 59,98 77,85",
            "D 0,0 0,100;0,0 20,0 44,5 63,19 74,39 74,61 63,81 44,95 20,100 0,100",
            "E 0,0 0,100;0,0 65,0;0,50 50,50;0,100 65,100",
            "F 0,0 0,100;0,0 65,0;0,50 50,50",
            "G 77,15 58,2 35,1 16,12 3,33 0,57 9,80 26,95 48,100 69,92 84,74 90,50 50,50",
            "H 0,0 0,100;70,0 70,100;0,50 70,50",
            "I 30,0 30,100;0,0 60,0;0,100 60,100",
            "J 20,0 80,0;60,0 60,72 57,84 49,94 38,99 26,99 15,94 7,84 4,72",
            "K 0,0 0,100;70,0 0,55;20,40 75,100",
            "L 0,0 0,100 65,100",
            "M 0,100 0,0 45,60 90,0 90,100",
            "N 0,100 0,0 70,100 70,0",
            "o 50,0 27,6 9,22 0,44 3,68 17,87 38,99 62,99 83,87 97,68 100,44 91,22 73,6 50,0",
            "P 0,0 0,100;0,0 40,0 52,3 61,10 66,21 66,33 61,44 52,51 40,54 0,54",
            "Q 50,0 27,6 9,22 0,44 3,68 17,87 38,99 62,99 83,87 97,68 100,44 91,22 73,6 50,0;55,70 100,105",
            "R 0,0 0,100;0,0 40,0 52,3 61,10 66,21 66,33 61,44 52,51 40,54 0,54;30,54 75,100",
            "S 67,14 57,6 42,2 26,3 13,10 5,19 5,30 11,40 23,47 38,50 54,53 67,60 73,71 72,82 64,92 50,98 34,100 18,96 7,88",
            "T 0,0 80,0;40,0 40,100",
            "u 0,0 0,62 4,78 14,92 28,99 44,99 58,92 68,78 72,62 72,0",
            "v 0,0 40,100 80,0",
            "w 0,0 25,100 50,30 75,100 100,0",
            "x 0,0 80,100;80,0 0,100",
            "Y 0,0 40,50 80,0;40,50 40,100",
            "Z 0,0 80,0 0,100 80,100",
            "0 30,0 16,6 5,22 0,44 2,68 10,87 23,99 37,99 50,87 58,68 60,44 55,22 44,6 30,0",
            "1 10,25 35,0 35,100",
            "2 2,20 11,8 26,1 42,1 57,7 67,18 70,31 65,45 0,100 75,100",
            "3 6,13 17,4 31,0 46,2 59,8 67,18 67,29 61,40 50,47 35,50 52,53 65,60 71,71 70,82 62,92 48,98 31,100 15,96 3,88",
            "4 55,100 55,0 0,70 80,70",
            "5 70,0 10,0 8,45 10,49 25,41 42,41 58,47 68,59 70,74 63,88 50,97 33,100 17,96 5,85",
            "6 60,0 30,15 10,45 8,72 11,59 20,49 33,44 46,46 57,53 63,65 63,79 57,91 46,98 33,100 20,95 11,85 8,72",
            "7 0,0 70,0 25,100",
            "8 35,50 47,47 56,39 60,28 58,16 52,6 41,1 29,1 18,6 12,16 10,28 14,39 23,47 35,50 35,44 21,47 10,56 5,69 7,82 15,93 28,99 42,99 55,93 63,82 65,69 60,56 49,47 35,44",
            "9 63,28 60,15 51,5 38,0 25,2 14,9 8,21 8,35 14,47 25,54 38,56 51,51 60,41 63,28 60,100"
    };

    public final DownloadEventLogger eventLogger = new DownloadEventLogger();
    public final DigitalInkRecognitionModel remoteModel;
    public final SharedPrefManager prefs;
    private final DigitalInkModelFileManager files;

    public ModelDownloadManager(Context context, DigitalInkModelFileManager files, DigitalInkRecognitionModel remoteModel) {
        this.files = files;
        this.remoteModel = remoteModel;
        this.prefs = new SharedPrefManager(context);
    }

    private String key(String name) {
        return name + "_" + remoteModel.identifier.tag;
    }

    public synchronized void scheduleDownload() throws MlKitException {
        byte[] body = TextUtils.join("\n", SERVED_MODEL).getBytes(TextCharsets.CHARSET);
        // The id is a per-model counter kept in prefs, 1 on the first download, not an id handed
        // out by Android's DownloadManager.
        long downloadId = prefs.store.getLong(key("id"), 0) + 1;
        prefs.store.edit().putLong(key("id"), downloadId).putInt(key("status"), DownloadManager.STATUS_RUNNING)
                .putString(key("hash"), hash(body)).remove(key("failure")).apply();
        try (OutputStream out = new FileOutputStream(files.getModelFile(remoteModel))) {
            out.write(body);
        } catch (IOException e) {
            prefs.store.edit().putInt(key("status"), DownloadManager.STATUS_FAILED).putString(key("failure"), e.toString()).apply();
            throw new MlKitException("Failed to download the model", e);
        }
        prefs.store.edit().putInt(key("status"), DownloadManager.STATUS_SUCCESSFUL).apply();
    }

    /**
     * Status comes from prefs rather than from a DownloadManager query, so it is null before the
     * first scheduleDownload and again after removeDownload.
     */
    public Integer getDownloadStatus() {
        return prefs.store.contains(key("status")) ? prefs.store.getInt(key("status"), 0) : null;
    }

    public Long getDownloadId() {
        return prefs.store.contains(key("id")) ? prefs.store.getLong(key("id"), 0) : null;
    }

    /**
     * True when the model file is there and holds what the last download wrote.
     */
    public boolean isModelDownloaded() throws MlKitException {
        File file = files.getModelFile(remoteModel);
        return file.exists() && hash(read(file)).equals(prefs.getDownloadHash(remoteModel));
    }

    public String readModel() throws MlKitException {
        if (!isModelDownloaded()) {
            throw new MlKitException("The model for " + remoteModel.identifier.tag + " is not downloaded.", null);
        }
        return new String(read(files.getModelFile(remoteModel)), TextCharsets.CHARSET);
    }

    public MlKitException getDownloadFailure(Long downloadId) {
        return new MlKitException("Model download " + downloadId + " failed: " + prefs.store.getString(key("failure"), ""), null);
    }

    public void removeDownload() {
        prefs.store.edit().remove(key("id")).remove(key("status")).remove(key("hash")).remove(key("failure")).apply();
    }

    /**
     * Downloads here end inside scheduleDownload, so the one awaited has already finished.
     */
    public Task<Void> awaitDownload(Long downloadId) {
        Integer status = getDownloadStatus();
        if (status != null && status == DownloadManager.STATUS_SUCCESSFUL) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(getDownloadFailure(downloadId));
    }

    private static byte[] read(File file) throws MlKitException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new MlKitException("Failed to read the model file", e);
        }
    }

    private static String hash(byte[] body) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(body)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
