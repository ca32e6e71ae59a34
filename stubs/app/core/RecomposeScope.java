package app.core;

// Stand-in for Compose runtime's RecomposeScope: the code stores the block that re-runs a
// restartable function under four names (updateScope, block, updateBlock, onUpdate); whichever
// is set is run when the scope is invalidated. See RestartScope. updateScope is declared on
// ScopeSlot, the scope's name where the browser screen reads it.
public class RecomposeScope extends ScopeSlot {
    public Object block;
    public Object updateBlock;
    public Object onUpdate;

    /** The block set under any of its names, or null. */
    public final Object restartBlock() {
        if (updateScope != null) {
            return updateScope;
        }
        if (block != null) {
            return block;
        }
        if (updateBlock != null) {
            return updateBlock;
        }
        return onUpdate;
    }

    /** Called with the lambda form updateScope { composer, changed -> ... }. */
    public final void updateScope(Object restart) {
        this.updateScope = restart;
    }

    public void invalidate() {
    }
}
