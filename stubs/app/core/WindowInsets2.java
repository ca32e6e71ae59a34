/*
 * Combines two insets by asking both with the same arguments and returning the larger value from
 * each method, so insets of 8 and 12 give 12.
 */
package app.core;

// Stand-in for Compose foundation's UnionInsets (insets.union(other)) under the name
// WindowInsets2: on each side the larger of the two insets.
public final class WindowInsets2 implements InsetsValues {
    public final InsetsValues first;
    public final InsetsValues second;

    public WindowInsets2(InsetsValues first, InsetsValues second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int measure(ScreenDensity density, DensityScale layoutDirection) {
        return Math.max(first.measure(density, layoutDirection), second.measure(density, layoutDirection));
    }

    @Override
    public int minWidth(ScreenDensity density) {
        return Math.max(first.minWidth(density), second.minWidth(density));
    }

    @Override
    public int maxWidth(ScreenDensity density, DensityScale layoutDirection) {
        return Math.max(first.maxWidth(density, layoutDirection), second.maxWidth(density, layoutDirection));
    }

    @Override
    public int maxHeight(ScreenDensity density) {
        return Math.max(first.maxHeight(density), second.maxHeight(density));
    }
}
