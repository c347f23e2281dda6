// Stand-in for the transport runtime's uploader: the event store it loads batches from.
package products;

import store.EventDatabase;

public final class ProductRepository {
    public final EventDatabase store;

    public ProductRepository(EventDatabase store) {
        this.store = store;
    }
}
