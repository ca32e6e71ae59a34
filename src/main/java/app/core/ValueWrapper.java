/*
 * ValueRecord that keeps a value and the timeline its scope source held at construction.
 */
package app.core;

public final class ValueWrapper implements ValueRecord {
    public final Object value;
    /**
     * Mutable; getScope returns whatever it holds at the time of the call.
     */
    public Timeline scope;

    public ValueWrapper(Object argument, ScopeSource sequentialScope) {
        this.value = argument;
        this.scope = sequentialScope.timeline;
    }

    @Override
    public final Timeline getScope() {
        return scope;
    }

    @Override
    public final Object getValue() {
        return value;
    }
}
