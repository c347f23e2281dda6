// Stand-in for the component runtime's provider of a component instance.
package deferred;

public interface ComponentProvider {
    Object get();
}
