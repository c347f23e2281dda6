// Stand-in for Play Billing's AcknowledgePurchaseParams (no store service here).
package z2;

public final class a_2 {

    /** The purchase token to acknowledge. */
    public String a;
}
