package app.core;

// Stand-in for Compose's AnimatedVisibilityScope (the receiver of a content lambda) under the name VisibilityScope.
public interface VisibilityScope {
}
