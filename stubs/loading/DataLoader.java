// Stand-in for the transport runtime's synchronization guard: the critical-section steps it runs,
// under the names the code implements.
package loading;

public interface DataLoader {
    interface LoadListener {
        Object queryProduct();
    }

    interface Action {
        Object load();
    }

    interface GuardedAction {
        Object perform();
    }
}
