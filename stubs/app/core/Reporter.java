package app.core;

/**
 * Stands in for the Play services internal event reporter: a code, a source id and a category.
 */
public interface Reporter {
    void report(int code, int source, ReportCategory category);
}
