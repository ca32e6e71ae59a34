package app.core;

/**
 * Stands in for the obfuscated Firebase piece whose value b TokenStore2 pairs with a time (dt4).
 */
public class vs4 {
    public Object b;

    public vs4(Object b) {
        this.b = b;
    }
}
