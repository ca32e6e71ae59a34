package app.core;

// Stand-in for a library's empty marker object the helpers keep as a shared constant.
public final class EmptyHolderType {
}
