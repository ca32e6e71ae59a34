package app.core;

// Stand-in for Play Billing's BillingResult (obfuscated): response code, sub-response code and
// debug message.
public final class dz {
    public final int a_3;
    public final int b;
    public final String c;

    public dz(int responseCode, int subResponseCode, String debugMessage) {
        this.a_3 = responseCode;
        this.b = subResponseCode;
        this.c = debugMessage;
    }
}
