package app.core;

// Stand-in for Compose runtime-saveable's Saver as the auto saver is typed.
public interface SaverKind extends Saver {
}
