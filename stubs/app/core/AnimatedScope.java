package app.core;

// Stand-in for Compose animation's AnimatedContentScope under the name AnimatedScope; the
// stand-in animates nothing, and its AnimatedVisibility/AnimatedContent scope (VisibilityScope) is
// one.
public interface AnimatedScope {
}
