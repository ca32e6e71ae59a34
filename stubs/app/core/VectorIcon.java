package app.core;

// Stand-in for Compose UI's ImageVector under the name VectorIcon (IconVector is one); icons show
// as placeholders, so it has no members of its own.
public interface VectorIcon {
}
