package ink.recognition;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.downloading.b_2;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerJni;

public final class NativeRecognizerFactory extends LazyInstanceMap {
  public final b_2 modelManager;
  public final MetricsLoggerFactory metricsFactory;

  public NativeRecognizerFactory(b_2 modelManager, MetricsLoggerFactory metricsFactory) {
    this.modelManager = modelManager;
    this.metricsFactory = metricsFactory;
  }

  @Override
  public final Object create(Object o) {
    DigitalInkRecognitionModel options = (DigitalInkRecognitionModel) o;
    return new DigitalInkRecognizerJni(options, modelManager, metricsFactory);
  }
}
