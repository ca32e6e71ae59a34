package app.core;

// Stand-in for a renamed library base class of items shown in a selection list.
public abstract class SelectableItem {
}
