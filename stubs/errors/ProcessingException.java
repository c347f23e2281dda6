// Stand-in for ML Kit's MlKitException as thrown when a recognition fails.
package errors;

public class ProcessingException extends Exception {
    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
