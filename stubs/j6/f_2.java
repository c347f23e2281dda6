// Stand-in for Play Core's review-info request under its minified name: the service and package it
// asks for, the source a failure completes (b) and the one the review info completes (c).
package j6;

import m6.k_2;

public final class f_2 {
    public final h_2 a;
    public final k_2 b;
    public final k_2 c;

    public f_2(h_2 a, k_2 b, k_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
