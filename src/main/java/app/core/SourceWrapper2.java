/*
 * Exposes a fixed ItemSource through SourceProvider; provide returns the stored object itself.
 */
package app.core;

public final class SourceWrapper2 implements SourceProvider {
    public final ItemSource source;

    public SourceWrapper2(ItemSource source) {
        this.source = source;
    }

    @Override
    public final Object provide() {
        return this.source;
    }
}
