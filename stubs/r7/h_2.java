// Stand-in for Firebase's data encoder under its minified name: writes an object to a stream.
package r7;

import java.io.IOException;
import java.io.OutputStream;

public interface h_2 {
    void a(Object value, OutputStream stream) throws IOException;
}
