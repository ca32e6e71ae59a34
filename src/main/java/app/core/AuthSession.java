/*
 * Immutable value holding an access token, a refresh token and an optional expiry time in
 * milliseconds, with value-based equality, hashing and a readable string form.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class AuthSession {
    public final String accessToken;
    public final Long expiresAtMillis;
    public final String refreshToken;

    public AuthSession(String str, String str2, Long l) {
        this.accessToken = str;
        this.refreshToken = str2;
        this.expiresAtMillis = l;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthSession)) {
            return false;
        }
        AuthSession authSession = (AuthSession) obj;
        // Both token strings must be non-null because equals is called on them directly; the
        // expiry goes through a null-tolerant comparison, so two null expiries match.
        return this.accessToken.equals(authSession.accessToken) && this.refreshToken.equals(authSession.refreshToken) && Intrinsics.areEqual(this.expiresAtMillis, authSession.expiresAtMillis);
    }

    @Override
    public final int hashCode() {
        int e = (this.accessToken.hashCode() * 31 + this.refreshToken.hashCode()) * 31;
        Long l = this.expiresAtMillis;
        // A null expiry adds 0, which agrees with equals treating two null expiries as equal.
        return e + (l == null ? 0 : l.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AuthSession(accessToken=");
        sb.append(this.accessToken);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", expiresAtMillis=");
        return sb.append(this.expiresAtMillis).append(")").toString();
    }
}
