// Stand-in for Firebase's component Provider: hands out a component when it is asked for.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
