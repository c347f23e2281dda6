// Stand-in for Firebase common's registrar: only its helper that makes a library-version value
// safe (spaces and slashes become underscores) is used.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
