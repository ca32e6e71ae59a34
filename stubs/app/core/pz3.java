package app.core;

/**
 * Stands in for the obfuscated Firebase piece whose shared instance a_3 one of TokenStore2's
 * constructors pairs with its argument (if1).
 */
public final class pz3 {
    public static final pz3 a_3 = new pz3();
}
