package app.core;

// Stand-in for Compose foundation's verticalScroll and rememberScrollState under the name
// ScrollSupport; see ScrollUtils.
public final class ScrollSupport extends ScrollUtils {
    private ScrollSupport() {
    }
}
