package app.core;

/**
 * An empty holder exposed as UserAccess.Companion. It has no members.
 */
public final class UserAccessCompanion {
}
