package app.core;

/**
 * Stands in for androidx.profileinstaller's DiagnosticsCallback result side as TaskDispatcher
 * names it: a result code and its data.
 */
public interface DiagnosticsSink {
    void setResultCode2(int code, Object data);
}
