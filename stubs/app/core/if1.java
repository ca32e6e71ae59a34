package app.core;

/**
 * Stands in for the obfuscated Firebase pair TokenStore2 keeps for its uw0 argument.
 */
public final class if1 {
    public final pz3 first;
    public final uw0 second;

    public if1(pz3 first, uw0 second) {
        this.first = first;
        this.second = second;
    }
}
