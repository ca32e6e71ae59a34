package app.core;

// Stand-in for Compose foundation's AnimationResult under the name FlingResult: the distance a
// fling has left to go and the animation state it ended with.
public final class FlingResult {
    public final float remainingOffset;
    public final FlingState currentAnimationState;

    public FlingResult(float remainingOffset, FlingState currentAnimationState) {
        this.remainingOffset = remainingOffset;
        this.currentAnimationState = currentAnimationState;
    }
}
