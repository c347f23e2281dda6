// Stand-in for Play Billing's SkuDetails (no store service here; the app never offers one).
package com.android.billingclient.api;

public class SkuDetails {
}
