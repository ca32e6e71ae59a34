package app.core;

/** Build switches of the app. */
public final class BuildConfig {
    /** Errors and the signed-in user id go to Sentry (which sends nothing without a DSN). */
    public static final boolean ERROR_REPORTING_ENABLED = true;

    private BuildConfig() {
    }
}
