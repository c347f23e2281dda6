// Stand-in for ML Kit's component factory: builds one component from the container.
package components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
