package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for the action type of Compose UI's AccessibilityAction (a function answering whether
// it handled the action) under the name ActionFunction. Made with a kind and a block, it is the
// semantics lambda that runs the block and answers true (kind 1, as a sheet's dismiss action);
// other semantics actions (expand, collapse, ...) extend it and answer for themselves.
public class ActionFunction implements Function0<Boolean> {
    public final int kind;
    private final Function0<?> block;

    public ActionFunction(int kind, Function0<?> block) {
        this.kind = kind;
        this.block = block;
    }

    protected ActionFunction() {
        this(0, null);
    }

    @Override
    public Boolean invoke() {
        if (block == null) {
            return false;
        }
        block.invoke();
        return true;
    }
}
