/*
 * Groups settings, a shader pipeline and a native analyzer in public mutable fields, with no logic
 * of its own.
 */
package com.nornerix.app.core.analysis;

import app.core.AnalyzerSettings;
import app.core.ShaderPipeline;

public final class AnalysisHolder {
    public AnalyzerSettings settings;
    public ShaderPipeline pipeline;
    public NativeAnalyzer nativeAnalyzer;
}
