// Stand-in for Play Billing's acknowledge timeout (no store service here).
package z2;

public final class o_2 implements Runnable {

    private final q0.b_2 a;

    public o_2(q0.b_2 callback) {
        this.a = callback;
    }

    @Override
    public void run() {
        a.b(z_2.k);
    }
}
