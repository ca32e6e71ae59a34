package androidx.credentials.playservices;

// Stand-in for androidx.credentials' Play services provider: the code reads only its companion
// (whose cancellation check is CancellationChecks here).
public final class CredentialProviderPlayServicesImpl {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    private CredentialProviderPlayServicesImpl() {
    }
}
