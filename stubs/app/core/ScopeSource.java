package app.core;

/**
 * Stands in for the holder whose timeline ValueWrapper reads when it is built.
 */
public class ScopeSource {
    public Timeline timeline;
}
