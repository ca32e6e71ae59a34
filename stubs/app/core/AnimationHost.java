package app.core;

// Stand-in for a renamed library animation holder: the object its animation drives.
public class AnimationHost {
    public Object target;
}
