/*
 * Immutable pairing of a TypefaceFamily with a weight, plus one shared SizedCache built with 16.
 */
package app.core;

public final class CacheKey2 {
    public static final SizedCache CACHE = new SizedCache(16);
    public final TypefaceFamily fontFamily;
    public final int fontWeight;

    public CacheKey2(TypefaceFamily fontFamily, int fontWeight) {
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
    }
}
