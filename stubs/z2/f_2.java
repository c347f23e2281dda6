// Stand-in for Play Billing's BillingResult (no store service here).
package z2;

public final class f_2 {

    /** The response code (0 is OK). */
    public int a;
    /** The debug message. */
    public String b = "";
}
