// Stand-in for a messaging class under its minified name whose static field g TaskCallback reads
// before it finishes a bind request; nothing else of it is used.
package c8;

public final class l0_2 {
    public static int g;

    private l0_2() {
    }
}
