package app.core;

import java.util.Arrays;

public final class AppLog {
    /**
     * Holds only the latest entry; each log call replaces the previous value.
     */
    public static final StateStore logFlow;
    public static final ReadOnlyState sharedFlow;

    static {
        StateStore createState = FlowUtil.createState(null);
        logFlow = createState;
        sharedFlow = new ReadOnlyState(createState);
    }

    public static void logInfo(String str) {
        str.getClass();
        LogEntry logEntry = new LogEntry(str, null, null, 22);
        StateStore stateStore = logFlow;
        stateStore.getClass();
        stateStore.setValue(null, logEntry);
    }

    public static void logFormatted(int i, Object[] objArr) {
        // Arrays.copyOf keeps later changes to the caller's array out of the entry. A null array
        // throws NullPointerException.
        LogEntry logEntry = new LogEntry(null, i, Arrays.copyOf(objArr, objArr.length), 17);
        StateStore stateStore = logFlow;
        stateStore.getClass();
        stateStore.setValue(null, logEntry);
    }
}
