// Stand-in for Firebase's data encoder (DataEncoder): writes an object to a stream.
package com.google.firebase.encoders;

import java.io.IOException;
import java.io.OutputStream;

public interface DataEncoder {
    void encode(Object value, OutputStream stream) throws IOException;
}
