package app.core;

/**
 * Stands in for the media player library's base of an audio processor: it belongs to an owner.
 */
public abstract class ProcessorBase {
    public final Object owner;

    protected ProcessorBase(Object owner) {
        this.owner = owner;
    }
}
