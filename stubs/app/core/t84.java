package app.core;

/**
 * Stands in for Compose's TextFieldValue (obfuscated), handed on to the selection update;
 * nothing of it is read here.
 */
public class t84 {
}
