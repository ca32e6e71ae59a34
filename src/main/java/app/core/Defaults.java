/*
 * Holds one shared instance in INSTANCE; the class declares no fields or methods of its own.
 */
package app.core;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
