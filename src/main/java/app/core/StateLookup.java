/*
 * Maps a numeric code to a SyncState by scanning SyncState.ENTRIES in order and taking the first
 * entry whose code matches.
 */
package app.core;

import java.util.Iterator;

import kotlin.enums.EnumEntries;

public final class StateLookup {
    public static SyncState fromCode(int code) {
        Object obj;
        EnumEntries entries = SyncState.ENTRIES;
        // getClass makes a null ENTRIES fail here with NullPointerException.
        entries.getClass();
        Iterator iterator = entries.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
            if (((SyncState) obj).code == code) {
                break;
            }
        }
        SyncState syncState = (SyncState) obj;
        // A code no entry has, such as one outside the defined set, yields IDLE instead of null.
        return syncState != null ? syncState : SyncState.IDLE;
    }
}
