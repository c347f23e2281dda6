// Stand-in for ML Kit's DigitalInkRecognitionModelIdentifier: which model serves a language tag.
package com.google.mlkit.vision.digitalink;

import java.util.Locale;

public final class DigitalInkRecognitionModelIdentifier {
    public final String tag;
    public final String type;

    private DigitalInkRecognitionModelIdentifier(String tag, String type) {
        this.tag = tag;
        this.type = type;
    }

    /**
     * The stand-in serves one model, the handwriting templates of Latin letters and digits, so
     * only English tags have a model; any other tag gives null.
     */
    public static DigitalInkRecognitionModelIdentifier fromLanguageTag(String languageTag) {
        if (!"en".equals(Locale.forLanguageTag(languageTag).getLanguage())) {
            return null;
        }
        return new DigitalInkRecognitionModelIdentifier(languageTag, "handwriting");
    }
}
