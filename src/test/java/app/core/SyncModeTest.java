package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The device types' action configs (SyncMode.buildConfig). */
public class SyncModeTest {

    /** Only SYNC_ONE offers the player's momentary burst; an unknown type offers nothing and has no codec. */
    @Test
    public void burstOnlyOnSyncOneAndUnknownHasNothing() {
        assertTrue(SyncMode.SYNC_ONE.hasBurstToggle());
        assertFalse(SyncMode.SYNC_BAR.hasBurstToggle());
        ModeConfig unknown = SyncMode.UNKNOWN.buildConfig();
        assertTrue(unknown.actions.isEmpty());
        assertNull(unknown.codec);
        ModeConfig bar = SyncMode.SYNC_BAR.buildConfig();
        assertEquals(Capability.VIBRATION_MODE, bar.actions.get(1).action);
        assertEquals(ControlKind.CYCLE, bar.actions.get(1).control);
    }
}
