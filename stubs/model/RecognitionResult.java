// Stand-in for ML Kit's digital-ink RecognitionResult: the candidates, best first.
package model;

import com.google.mlkit.vision.digitalink.RecognitionCandidate;

import java.util.List;

public final class RecognitionResult {
    public final List<RecognitionCandidate> candidates;

    public RecognitionResult(List<RecognitionCandidate> candidates) {
        this.candidates = candidates;
    }
}
