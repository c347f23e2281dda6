// Stand-in for the transport runtime's event-store clean-up step.
package events;

public interface StoreMaintenance {
    Object perform();
}
