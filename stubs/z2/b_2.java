// Stand-in for Play Billing's BillingClient (no store service here).
package z2;

public abstract class b_2 {

    /** Queries the details of the products in the query; the listener gets a result and a list. */
    public abstract void a(m_2 query, j_2 listener);
}
