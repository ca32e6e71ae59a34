package app.core;

// Stand-in for Compose foundation's MutableInteractionSource: clickable cells keep one each. The
// stand-in emits no interactions (no press indication is drawn).
public final class InteractionHolder implements InputOptions {
}
