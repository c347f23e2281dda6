// Stand-in for ML Kit's SharedPrefManager: what is kept about each model's download.
package com.google.mlkit.common.sdkinternal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;

public final class SharedPrefManager {
    public final SharedPreferences store;

    public SharedPrefManager(Context context) {
        store = context.getSharedPreferences("com.google.mlkit.downloads", Context.MODE_PRIVATE);
    }

    public String getDownloadHash(DigitalInkRecognitionModel model) {
        return store.getString("hash_" + model.identifier.tag, null);
    }
}
