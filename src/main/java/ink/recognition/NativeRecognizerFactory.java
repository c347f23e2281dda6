/*
 * Builds one DigitalInkRecognizerJni for each recognition model key, and all of them share the
 * model manager and metrics factory given at construction.
 */
package ink.recognition;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.downloading.DigitalInkRemoteModelManager;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerJni;

public final class NativeRecognizerFactory extends LazyInstanceMap {
  public final DigitalInkRemoteModelManager modelManager;
  public final MetricsLoggerFactory metricsFactory;

  public NativeRecognizerFactory(DigitalInkRemoteModelManager modelManager, MetricsLoggerFactory metricsFactory) {
    this.modelManager = modelManager;
    this.metricsFactory = metricsFactory;
  }

  @Override
  public final Object create(Object key) {
    // A key of any other type makes this cast throw ClassCastException.
    DigitalInkRecognitionModel model = (DigitalInkRecognitionModel) key;
    return new DigitalInkRecognizerJni(model, modelManager, metricsFactory);
  }
}
