package app.core;

/**
 * Stands in for datatransport's Factory (obfuscated): a Provider whose get builds the value.
 */
public interface ow2 extends gb3 {
}
