package app.core;

// Stand-in for Compose's ColumnScope (the receiver of a content lambda) under the name ColumnContext.
public interface ColumnContext {
}
