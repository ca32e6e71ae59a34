package app.core;

/**
 * An empty holder exposed as EglFrameRenderer.Companion. It has no members.
 */
public final class OffscreenRendererCompanion {
}
