package app.core;

import kotlinx.coroutines.DebugKt;

/**
 * Stands in for kotlinx's stack-trace recovery setting as the code reads it (the recovery call
 * itself is gone from the code): 1 when kotlinx recovers stack traces, else 0.
 */
public final class RecoveryConfig {
    public static final int recoveryMode = DebugKt.getRECOVER_STACK_TRACES() ? 1 : 0;

    private RecoveryConfig() {
    }
}
