package app.core;

// Stand-in for the lazy grid item scope a grid's items are made in, under the name LayoutScope;
// the stand-in's lazy layouts are plain columns, so it has no members of its own.
public interface LayoutScope {
}
