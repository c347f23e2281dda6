// Stand-in for ML Kit's model download event logger. There is no log server here: events go to Log.
package download;

import android.util.Log;

import com.google.android.gms.internal.mlkit_common.zzid;
import com.google.android.gms.internal.mlkit_common.zzij;
import com.google.android.gms.internal.mlkit_common.zzlo;
import com.google.mlkit.common.sdkinternal.ModelType;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;

public final class DownloadEventLogger {
    public void zze(zzlo event, DigitalInkRecognitionModel model, zzid error, boolean isRetry, ModelType kind, zzij status) {
        Log.d("MLKit", "model download " + model.identifier.tag + " (" + kind + "): " + status + ", " + error
                + (isRetry ? ", retry" : "") + " at " + event.timeMillis);
    }
}
