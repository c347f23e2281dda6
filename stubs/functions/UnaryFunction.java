// Stand-in for the Kotlin runtime's one-argument function type.
package functions;

public interface UnaryFunction<P, R> {
    R invoke(P param);
}
