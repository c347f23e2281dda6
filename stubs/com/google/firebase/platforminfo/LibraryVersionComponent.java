// Stand-in for Firebase's library-version component (LibraryVersionComponent): the extractor of a
// version value from the context.
package com.google.firebase.platforminfo;

public interface LibraryVersionComponent {
    interface VersionExtractor {
        String extract(Object context);
    }
}
