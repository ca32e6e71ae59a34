package app.core;

// Stand-in for Compose UI's ContentDrawScope under the name ContentDrawContext: the scope a draw
// modifier draws in. Nothing is drawn here, so it has no members of its own.
public interface ContentDrawContext {
}
