/*
 * Publishes messages to observers through one Kotlin state flow that starts at null. logInfo wraps
 * literal text and logFormatted wraps a numeric id with format arguments, and each call replaces
 * the current value. A state flow keeps only its latest value, so a slow collector sees only the
 * newest message.
 */
package app.core;

import java.util.Arrays;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppLog {
    public static final MutableStateFlow logFlow;
    public static final StateFlow sharedFlow;

    static {
        MutableStateFlow createState = StateFlowKt.MutableStateFlow(null);
        logFlow = createState;
        // Read-only view of the same flow for collectors; writes go only through logFlow.
        sharedFlow = FlowKt.asStateFlow(createState);
    }

    public static void logInfo(String str) {
        str.getClass();
        BannerMessage logEntry = new BannerMessage(str, null, new Object[0]);
        MutableStateFlow stateStore = logFlow;
        stateStore.getClass();
        stateStore.setValue(logEntry);
    }

    public static void logFormatted(int i, Object... objArr) {
        // The arguments are copied, so later changes to the caller's array do not alter a
        // published message.
        BannerMessage logEntry = new BannerMessage(null, Integer.valueOf(i), Arrays.copyOf(objArr, objArr.length));
        MutableStateFlow stateStore = logFlow;
        stateStore.getClass();
        stateStore.setValue(logEntry);
    }
}
