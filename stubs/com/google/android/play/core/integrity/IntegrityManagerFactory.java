// Stand-in for Play Integrity's IntegrityManagerFactory (com.google.android.play:integrity, not on
// Maven Central). It answers as a device without a Google account does: preparing a token provider
// fails, so the app sends no attestation headers. A test may play Google's part by setting
// tokenIssuer, which then signs each request hash.
package com.google.android.play.core.integrity;

import android.content.Context;

public final class IntegrityManagerFactory {
    /** Issues an integrity token for (package name, request hash); null: no Play Integrity. */
    public static volatile java.util.function.BiFunction<String, String, String> tokenIssuer;

    private IntegrityManagerFactory() {
    }

    public static StandardIntegrityManager createStandard(Context context) {
        return new StandardIntegrityManager(context.getPackageName());
    }
}
