package app.core;

// Stand-in for Play Billing's broadcast action names (renamed): the purchase-update and alternative
// billing broadcasts of the Play Store app.
public final class BillingActionNames {
    public static final String PURCHASES_UPDATED_ACTION = "com.android.vending.billing.PURCHASES_UPDATED";
    public static final String LOCAL_PURCHASES_UPDATED_ACTION = "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED";
    public static final String ALTERNATIVE_BILLING_ACTION = "com.android.vending.billing.ALTERNATIVE_BILLING";

    private BillingActionNames() {
    }
}
