// Stand-in for the messaging library's within-app service connection under its minified name: a_2
// is a bind request, and a() finishes it.
package c8;

public final class n0_2 {
    public interface a_2 {
        void a();
    }

    private n0_2() {
    }
}
