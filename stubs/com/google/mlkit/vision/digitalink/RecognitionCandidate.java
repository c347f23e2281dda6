// Stand-in for ML Kit's RecognitionCandidate: a recognised text and its score (lower is better).
package com.google.mlkit.vision.digitalink;

public final class RecognitionCandidate {
    public final String a;
    public final Float b;

    public RecognitionCandidate(String text, Float score) {
        this.a = text;
        this.b = score;
    }
}
