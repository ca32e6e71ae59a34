package app.core;

/**
 * An identity the user confirmed in a sign-in sheet (room access or pass sign-in): the account's
 * user id, null when the provider gave none, and its email.
 */
public final class Identity {
    public final String userId;
    public final String email;

    public Identity(String userId, String email) {
        this.userId = userId;
        this.email = email;
    }
}
