// Stand-in for ML Kit's MlKitException as thrown by model downloads, model loading and recognition.
package com.google.mlkit.common;

public class MlKitException extends Exception {
    public MlKitException(String message, Throwable cause) {
        super(message, cause);
    }
}
