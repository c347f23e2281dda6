// Stand-in for the component runtime's deferred component: the handler called once the component
// is available.
package deferred;

public interface DeferredComponent {
    interface AvailabilityHandler {
        void onAvailable(ComponentProvider available);
    }
}
