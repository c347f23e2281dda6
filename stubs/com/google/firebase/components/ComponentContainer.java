// Stand-in for Firebase's component container: hands a component factory the instances it
// depends on.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> anInterface);
}
