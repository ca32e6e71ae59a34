package app.core;

/**
 * Stands in for Play Billing's BillingResult (the library is not served): a response code (0 is
 * OK) and a debug message.
 */
public final class BillingStatus {
    public final int responseCode;
    public final String debugMessage;

    public BillingStatus(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
