// Stand-in for Play Billing's BillingFlowParams (no store service here).
package z2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {

    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Obfuscated profile id. */
    public String c;
    public b_2 d;
    public List<a_2> e;
    public ArrayList<SkuDetails> f;
    /** Offer personalised by the developer. */
    public boolean g;

    /** One product to buy, with the offer token chosen. */
    public static final class a_2 {

        public final i_2 a;
        public final String b;

        a_2(a_3 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_3 {

            public i_2 a;
            public String b;

            public a_3 b(i_2 productDetails) {
                this.a = productDetails;
                return this;
            }

            public a_2 a() {
                return new a_2(this);
            }
        }
    }

    /** The purchase a subscription update replaces (old token) and its proration mode. */
    public static final class b_2 {

        public String a;
        public int b;
    }
}
