package app.core;

// Stand-in for Compose foundation's ScrollScope.scrollBy as a function under the name DeltaMapper:
// given a delta, answers how much of it was taken.
public interface DeltaMapper {
    float apply(float delta);
}
