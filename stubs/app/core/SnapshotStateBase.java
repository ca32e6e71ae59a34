package app.core;

// Stand-in for Compose runtime's StateObjectImpl: the base of a state object keeping its records.
public abstract class SnapshotStateBase implements RecordHolder {
}
