package androidx.credentials.playservices;

// Stand-in for androidx.credentials' Play services provider (credentials-play-services-auth is
// not served): the code only reaches its companion.
public final class CredentialProviderPlayServicesImpl {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
