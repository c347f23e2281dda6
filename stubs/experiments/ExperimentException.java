// Stand-in for the A/B testing library's exception.
package experiments;

public final class ExperimentException extends Exception {
    public ExperimentException(String message) {
        super(message);
    }
}
