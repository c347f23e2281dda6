// Stand-in for ML Kit's digital-ink RecognitionResult: the candidates, best first.
package com.google.mlkit.vision.digitalink;


import java.util.List;

public final class RecognitionResult {
    public final List<RecognitionCandidate> candidates;

    public RecognitionResult(List<RecognitionCandidate> candidates) {
        this.candidates = candidates;
    }
}
