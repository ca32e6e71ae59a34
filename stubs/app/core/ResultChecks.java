package app.core;

/**
 * Stands in for kotlin.ResultKt's throwOnFailure and createFailure, which the Kotlin files call in
 * their compiled form: both are internal to the Kotlin stdlib, so only Java can reach them. A
 * coroutine's result arrives as the value itself or as a failure holding the exception.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
