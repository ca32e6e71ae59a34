/*
 * Holds a mutable state seeded with a StateItem for the given id, under a never-equal policy so
 * every write counts as a change.
 */
package app.core;

public final class StateHolder implements StateSource {
    public final MutableStateHolder state;

    public StateHolder(int id) {
        this.state = PassUtils.createMutableState(new StateItem(id), Policies.NEVER_EQUAL);
    }
}
