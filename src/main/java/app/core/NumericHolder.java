package app.core;

/**
 * The boxed fields start as null, unlike enabled, which starts false.
 */
public final class NumericHolder {
    public Double priceValue;
    public boolean enabled;
    public Integer countValue;
}
