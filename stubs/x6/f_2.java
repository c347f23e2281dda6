// Stand-in for Firebase's component registrar processor under its minified name: turns a
// registrar into its components.
package x6;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface f_2 {
    List a(ComponentRegistrar registrar);
}
