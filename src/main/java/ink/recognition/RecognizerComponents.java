package ink.recognition;

import common.ModelOptions;

/**
 * Holds the native recognizer factory together with the model options. Both fields are final.
 */
public final class RecognizerComponents {
  public final NativeRecognizerFactory nativeFactory;
  public final ModelOptions modelOptions;

  public RecognizerComponents(NativeRecognizerFactory nativeFactory, ModelOptions modelOptions) {
    this.nativeFactory = nativeFactory;
    this.modelOptions = modelOptions;
  }
}
