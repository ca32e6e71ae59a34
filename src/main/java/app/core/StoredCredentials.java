/*
 * Holds one saved credential set: access and refresh tokens, an optional expiry in milliseconds,
 * an optional environment name and a flag for a pending identity token refresh. Equality and
 * hashing cover all five fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class StoredCredentials {
    public final String accessToken;
    public final String env;
    /**
     * Null means no expiry was stored. equals compares it with a null-aware check, and hashCode
     * counts null as 0.
     */
    public final Long expiresAtMillis;
    public final boolean pendingIdentityTokenRefresh;
    public final String refreshToken;

    public StoredCredentials(String accessToken, String refreshToken, Long expiresAtMillis, String env, boolean pendingIdentityTokenRefresh) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresAtMillis = expiresAtMillis;
        this.env = env;
        this.pendingIdentityTokenRefresh = pendingIdentityTokenRefresh;
    }

    /**
     * The tokens are compared by calling equals on this object's values, so a null accessToken or
     * refreshToken would throw. The nullable expiry and env are compared with null-aware checks.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StoredCredentials) {
                StoredCredentials storedCredentials = (StoredCredentials) obj;
                if (this.accessToken.equals(storedCredentials.accessToken) && this.refreshToken.equals(storedCredentials.refreshToken) && Intrinsics.areEqual(this.expiresAtMillis, storedCredentials.expiresAtMillis) && Intrinsics.areEqual(this.env, storedCredentials.env) && this.pendingIdentityTokenRefresh == storedCredentials.pendingIdentityTokenRefresh) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in constructor order with multiplier 31, using 0 for a null expiry
        // or env, so equal objects get equal hashes.
        int hash = (this.accessToken.hashCode() * 31 + this.refreshToken.hashCode()) * 31;
        Long expiresAt = this.expiresAtMillis;
        int result = (hash + (expiresAt == null ? 0 : expiresAt.hashCode())) * 31;
        String environment = this.env;
        result = (result + (environment != null ? environment.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.pendingIdentityTokenRefresh) + result;
    }

    /**
     * The output starts with "Stored(" and lists every field in order, the token values included.
     */
    @Override
    public final String toString() {
        return new StringBuilder("Stored(accessToken=").append(this.accessToken).append(", refreshToken=").append(this.refreshToken).append(", expiresAtMillis=").append(this.expiresAtMillis).append(", env=").append(this.env).append(", pendingIdentityTokenRefresh=").append(this.pendingIdentityTokenRefresh).append(")").toString();
    }
}
