package app.core;

// Stand-in for Compose runtime-saveable's Saver as a state class's SAVER is typed.
public interface ProductBuilder extends Saver {
}
