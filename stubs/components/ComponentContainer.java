// Stand-in for ML Kit's component container: what a component factory is handed.
package components;

public interface ComponentContainer {
}
