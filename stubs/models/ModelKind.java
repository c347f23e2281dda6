// Stand-in for ML Kit's ModelType: the kind of a remote model, as download events report it.
package models;

public enum ModelKind {
    UNKNOWN,
    DIGITAL_INK
}
