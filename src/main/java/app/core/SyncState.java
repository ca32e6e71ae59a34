package app.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Stroke state reported by the stroke synthesizer, by its code. IDLE is the state with no stroke.
 */
public enum SyncState {
    IDLE(0);

    public static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int code;

    SyncState(int code) {
        this.code = code;
    }
}
