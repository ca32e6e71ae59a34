package app.core;

/**
 * The state ComposeLambda2's kind 0 hands to its list content (EmptyContent.renderContent). The
 * app's sources name it nowhere else and read none of its members.
 */
public final class ContentState {
}
