package app.core;

/** The app's policy pages, each bundled as an asset page the policy sheet shows. */
public enum PolicyDocument {
    USER_AGREEMENT,
    PRIVACY_POLICY
}
