// Stand-in for Play Core's review manager type under its minified name (Defaults writes out its
// request and launch steps).
package j6;

public interface a_2 {
}
