package app.core;

/**
 * Stands in for Play services' identity-credentials client whose service (a
 * CredentialServiceProxy) TaskDispatcher's role 17 asks for a credential.
 */
public class CredentialServiceClient extends cv4 {
    public CredentialServiceClient(Object service) {
        super(service);
    }
}
