package app.core;

// Stand-in for androidx.collection's ScatterMap, the table a multi-map wraps. The code only names the type here; it has no members yet.
public interface ScatterTable {
}
