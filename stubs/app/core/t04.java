package app.core;

// Stand-in for Compose runtime's State under its obfuscated name t04; see StateValue.
// SnapshotMutableState implements it.
public interface t04 extends StateValue {
}
