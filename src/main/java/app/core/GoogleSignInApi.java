/*
 * Builds, once at class load, the named holder that pairs a client builder and a slot key for
 * Google sign-in.
 */
package app.core;

public abstract class GoogleSignInApi {
    public static final ValueHolder2 SIGN_IN_API;

    static {
        SlotKey slotKey = new SlotKey(8);
        ApiClientBuilder clientBuilder = new ApiClientBuilder(6);
        SIGN_IN_API = new ValueHolder2("Auth.GOOGLE_SIGN_IN_API", clientBuilder, slotKey);
    }
}
