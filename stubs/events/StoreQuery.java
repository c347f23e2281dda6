// Stand-in for the transport runtime's query of the store's dropped-event metrics.
package events;

public interface StoreQuery {
    Object fetch();
}
