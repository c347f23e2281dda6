// Stand-in for Play Billing's BillingClientStateListener (no store service here).
package z2;

public interface d_2 {

    void onBillingSetupFinished(f_2 billingResult);

    void onBillingServiceDisconnected();
}
