// Stand-in for the A/B testing library's exception (AbtException).
package com.google.firebase.abt;

public final class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}
