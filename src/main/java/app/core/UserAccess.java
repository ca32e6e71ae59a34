package app.core;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Media the user may play without an active pass: when enabled, the ids in grantedIds. The shared
 * instance starts disabled with no grant, so only a pass opens playback.
 */
public final class UserAccess {
    public static final UserAccessCompanion Companion = new UserAccessCompanion();
    public static UserAccess shared = new UserAccess();

    public boolean enabled;
    public final Set<String> grantedIds = new LinkedHashSet<>();

    // The same grants as GattConnectJob.pollShared keeps them: codes (the granted ids), written one
    // a line to file (in the temporary directory, the app's cache on Android, until set), and how
    // many of the 10 grants remain.
    public final Set<String> codes = grantedIds;
    public File file = new File(System.getProperty("java.io.tmpdir"), "shared_codes");
    public final MutableStateFlow<Integer> remaining = StateFlowKt.MutableStateFlow(10);
}
