package app.core;

/**
 * The state SettingsRow.AnimatedContent takes (AnimatedContentLambda's kind 1 passes it on). The
 * app's sources name it nowhere else and read none of its members.
 */
public final class AnimatedState {
}
