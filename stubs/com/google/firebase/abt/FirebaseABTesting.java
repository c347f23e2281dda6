// Stand-in for the A/B testing library (FirebaseABTesting): the experiments currently set, each a map of its fields.
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FirebaseABTesting {
    private final List<Map<String, String>> experiments = new ArrayList<>();

    /**
     * Replaces every experiment with the given ones. Each must name its experimentId and
     * variantId.
     */
    public synchronized void replaceAllExperiments(List<Map<String, String>> replacements) throws AbtException {
        for (Map<String, String> experiment : replacements) {
            if (!experiment.containsKey("experimentId") || !experiment.containsKey("variantId")) {
                throw new AbtException("The experiment data map is missing the experimentId or variantId key.");
            }
        }
        experiments.clear();
        experiments.addAll(replacements);
    }
}
