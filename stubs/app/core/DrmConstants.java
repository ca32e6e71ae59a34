package app.core;

import java.util.UUID;

/**
 * Stands in for the media player library's DRM constants: the UUID of the common PSSH box, which
 * DRM scheme lists sort last.
 */
public final class DrmConstants {
    public static final UUID COMMON_UUID = new UUID(0x1077EFECC0B24D02L, 0xACE33C1E52E2FB4BL);

    private DrmConstants() {
    }
}
