package app.core;

// Stand-in for Compose animation's FiniteAnimationSpec<Float> under the name Crossfade's item gives
// its animationSpec, ContentSlot; see SpecResult.
public interface ContentSlot extends SpecResult {
}
