// Stand-in for Firebase's deferred component (Deferred): the handler called once the component is
// available.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
