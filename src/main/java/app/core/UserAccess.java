package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Media the user may play without an active pass: when enabled, the ids in grantedIds. The shared
 * instance starts disabled with no grant, so only a pass opens playback.
 */
public final class UserAccess {
    public static final UserAccessCompanion Companion = new UserAccessCompanion();
    public static UserAccess shared = new UserAccess();

    public boolean enabled;
    public final Set<String> grantedIds = new LinkedHashSet<>();
}
