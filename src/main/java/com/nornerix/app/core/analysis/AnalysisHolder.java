package com.nornerix.app.core.analysis;

import app.core.AnalysisState;
import app.core.ShaderPipeline;

/**
 * A plain holder. Each public field stays null until a caller assigns it.
 */
public final class AnalysisHolder {
    public AnalysisState primary;
    public ShaderPipeline secondary;
    public NativeAnalyzer analyzer;
}
