package app.core;

/**
 * Stands in for the Play services client configuration TaskDispatcher's role 18 is built with;
 * nothing of it is read.
 */
public final class ClientConfig {
}
