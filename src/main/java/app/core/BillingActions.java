/*
 * Holds interface constants whose initializers run when the interface is first initialized:
 * registerActions passes three billing broadcast action strings, each paired with a
 * BillingActionNames constant, to BillingLogger.log with level argument 3.
 */
package app.core;

public interface BillingActions {

  int ZERO_VALUE = initZeroValue();

  static int initZeroValue() {
    return 0;
  }

  boolean actionsRegistered = registerActions();

  static boolean registerActions() {
    BillingLogger.log(3, new Object[]{"com.android.vending.billing.PURCHASES_UPDATED",
        BillingActionNames.PURCHASES_UPDATED_ACTION, "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED",
        BillingActionNames.LOCAL_PURCHASES_UPDATED_ACTION, "com.android.vending.billing.ALTERNATIVE_BILLING",
        BillingActionNames.ALTERNATIVE_BILLING_ACTION}, null);
    return true;
  }
}
