// Stand-in for Play Integrity's StandardIntegrityManager and its nested types, with the members the
// app calls (see IntegrityManagerFactory).
package com.google.android.play.core.integrity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.function.BiFunction;

public class StandardIntegrityManager {
    private final String packageName;

    StandardIntegrityManager(String packageName) {
        this.packageName = packageName;
    }

    public Task<StandardIntegrityTokenProvider> prepareIntegrityTokenProvider(PrepareIntegrityTokenRequest request) {
        BiFunction<String, String, String> issuer = IntegrityManagerFactory.tokenIssuer;
        if (issuer == null) {
            return Tasks.forException(new IllegalStateException("Integrity API error (-2): Play Store app not found or no Google account"));
        }
        return Tasks.forResult(new StandardIntegrityTokenProvider(packageName, issuer));
    }

    public static final class PrepareIntegrityTokenRequest {
        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public Builder setCloudProjectNumber(long number) {
                return this;
            }

            public PrepareIntegrityTokenRequest build() {
                return new PrepareIntegrityTokenRequest();
            }
        }
    }

    public static final class StandardIntegrityTokenRequest {
        final String requestHash;

        StandardIntegrityTokenRequest(String requestHash) {
            this.requestHash = requestHash;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private String requestHash;

            public Builder setRequestHash(String requestHash) {
                this.requestHash = requestHash;
                return this;
            }

            public StandardIntegrityTokenRequest build() {
                return new StandardIntegrityTokenRequest(requestHash);
            }
        }
    }

    public static final class StandardIntegrityTokenProvider {
        private final String packageName;
        private final BiFunction<String, String, String> issuer;

        StandardIntegrityTokenProvider(String packageName, BiFunction<String, String, String> issuer) {
            this.packageName = packageName;
            this.issuer = issuer;
        }

        public Task<StandardIntegrityToken> request(StandardIntegrityTokenRequest request) {
            // The answer comes from whoever plays Google's part now; none left: the request fails.
            BiFunction<String, String, String> current = IntegrityManagerFactory.tokenIssuer;
            if (current == null) {
                return Tasks.forException(new IllegalStateException("Integrity API error (-2): Play Store app not found"));
            }
            try {
                return Tasks.forResult(new StandardIntegrityToken(current.apply(packageName, request.requestHash)));
            } catch (RuntimeException e) {
                return Tasks.forException(e);
            }
        }
    }

    public static final class StandardIntegrityToken {
        private final String token;

        StandardIntegrityToken(String token) {
            this.token = token;
        }

        public String token() {
            return token;
        }
    }
}
