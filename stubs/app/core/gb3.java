package app.core;

/**
 * Stands in for the Provider (javax.inject's, obfuscated) datatransport's components are built
 * from: get gives the value.
 */
public interface gb3 {
    Object get();
}
