package app.core;

/**
 * An empty holder exposed as ComposeHost.Companion. It has no members.
 */
public final class ComposeHostCompanion {
}
