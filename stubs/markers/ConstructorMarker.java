// Stand-in for the Kotlin runtime's marker type of synthetic default-argument constructors.
package markers;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
