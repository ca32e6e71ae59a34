package app.core;

/**
 * Stands in for the activity result callback (obfuscated) the billing proxy activity hands its
 * ActivityResult to.
 */
public interface e7 {
    void g(Object result);
}
