// Stand-in for ML Kit's RecognitionCandidate: a recognised text and its score (lower is better).
package com.google.mlkit.vision.digitalink;

public final class RecognitionCandidate {
    public final String text;
    public final Float score;

    public RecognitionCandidate(String text, Float score) {
        this.text = text;
        this.score = score;
    }
}
