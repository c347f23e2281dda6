// Stand-in for ML Kit's component Provider: hands out a component when it is asked for.
package components;

public interface Provider<T> {
    T get();
}
