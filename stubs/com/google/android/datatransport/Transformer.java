// Stand-in for the transport runtime's payload transformer (Transformer): turns an event into the
// form it is sent in.
package com.google.android.datatransport;

public interface Transformer {
    Object apply(Object value);
}
