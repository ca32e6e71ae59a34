package app.core;

// Stand-in for Compose foundation's ScrollScope under the name ScrollHandle: scrollBy(delta)
// scrolls and answers how much of delta was consumed.
public interface ScrollHandle {
    float scrollBy(float delta);
}
