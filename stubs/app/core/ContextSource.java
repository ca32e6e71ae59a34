package app.core;

// Stand-in for a renamed library module that keeps its context holder.
public class ContextSource {
    public final Object holder;

    public ContextSource(Object holder) {
        this.holder = holder;
    }
}
