package app.core;

/** SyncMode's companion object (SyncMode.Companion); nothing calls a member of it. */
public final class SyncModeCompanion {
}
