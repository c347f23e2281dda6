// Stand-in for Firebase's component registrar processor (ComponentRegistrarProcessor): turns a
// registrar into its components.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrarProcessor {
    List processRegistrar(ComponentRegistrar registrar);
}
