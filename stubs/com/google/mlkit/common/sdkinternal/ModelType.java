// Stand-in for ML Kit's ModelType: the kind of a remote model, as download events report it.
package com.google.mlkit.common.sdkinternal;

public enum ModelType {
    UNKNOWN,
    DIGITAL_INK
}
