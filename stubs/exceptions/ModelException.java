// Stand-in for ML Kit's MlKitException as thrown by model downloads and model loading.
package exceptions;

public class ModelException extends Exception {
    public ModelException(String message, Throwable cause) {
        super(message, cause);
    }
}
