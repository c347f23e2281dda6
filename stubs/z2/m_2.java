// Stand-in for Play Billing's QueryProductDetailsParams (no store service here).
package z2;

import java.util.List;

public final class m_2 {

    /** The products to query. */
    public final List<b_2> a;

    public m_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {

        public List<b_2> a;

        public a_2 a(List<b_2> productList) {
            this.a = productList;
            return this;
        }
    }

    /** One product: its id and its type ("inapp" or "subs"). */
    public static final class b_2 {

        public final String a;
        public final String b;

        b_2(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_2 {

            public String a;
            public String b;

            public b_2 a() {
                return new b_2(this);
            }
        }
    }
}
