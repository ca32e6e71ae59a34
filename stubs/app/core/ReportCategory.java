package app.core;

/**
 * Stands in for the Play services internal report category; only the messenger one is used.
 */
public enum ReportCategory {
    MESSENGER
}
