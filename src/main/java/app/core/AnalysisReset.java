package app.core;

/**
 * Told on the frame analyser's result stream when the analysis is switched off and its state
 * dropped.
 */
public enum AnalysisReset {
    INSTANCE
}
