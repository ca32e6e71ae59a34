package app.core;

/**
 * A holder ComposeLambda2's kind 1 passes to its ViewportScriptInjector. The app's sources name it
 * nowhere else and read none of its members.
 */
public final class HostHolder {
}
