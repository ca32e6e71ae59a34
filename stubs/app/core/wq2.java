package app.core;

// Stand-in for Compose runtime's MutableState under its obfuscated name wq2; see MutableState.
// SnapshotMutableState implements it.
public interface wq2 extends MutableState, t04 {
}
