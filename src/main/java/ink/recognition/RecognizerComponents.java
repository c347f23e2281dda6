package ink.recognition;

import com.google.mlkit.common.sdkinternal.ExecutorSelector;

/**
 * Holds the native recognizer factory together with the executor selector. Both fields are final.
 */
public final class RecognizerComponents {
  public final NativeRecognizerFactory nativeFactory;
  public final ExecutorSelector executorSelector;

  public RecognizerComponents(NativeRecognizerFactory nativeFactory, ExecutorSelector executorSelector) {
    this.nativeFactory = nativeFactory;
    this.executorSelector = executorSelector;
  }
}
