// Stand-in for Play Billing's BillingResult (no store service here).
package com.android.billingclient.api;

public final class BillingResult {

    /** The response code (0 is OK). */
    public int responseCode;
    /** The debug message. */
    public String debugMessage = "";
}
