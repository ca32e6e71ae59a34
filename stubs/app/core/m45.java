package app.core;

// Stand-in for Play Billing's logged broadcast action enum (obfuscated).
public enum m45 {
    BROADCAST_ACTION_UNSPECIFIED,
    PURCHASES_UPDATED_ACTION,
    LOCAL_PURCHASES_UPDATED_ACTION,
    ALTERNATIVE_BILLING_ACTION
}
