/*
 * Function1 used during node traversal, with behaviour picked by kind and a shared BooleanHolder.
 * Kind 0 latches the holder once a matched node is seen. Kind 1 skips the subtrees of disabled
 * targets. Other kinds cancel on a blocking stop.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NodeTraversalAction extends Lambda implements Function1 {
    public final int kind;
    public final BooleanHolder state;

    public NodeTraversalAction(BooleanHolder state, int kind) {
        super(1);
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                TraversalNode delegateNode = (TraversalNode) input;
                // Once the holder is true it stays true, and the return value is false from the
                // first matched node onward.
                if (!state.value) {
                    if (((TraversalNodeImpl) delegateNode).matched) {
                        this.state.value = true;
                    }
                } else {
                    this.state.value = true;
                }
                return !this.state.value;
            case 1:
                if (!((TraversalTarget) input).enabled) {
                    return TraversalDecision.SkipSubtreeAndContinueTraversal;
                }
                this.state.value = this.state.value;
                return TraversalDecision.ContinueTraversal;
            default:
                // A blocking stop clears the holder and cancels the whole traversal.
                if (((TraversalStop) input).blocking) {
                    this.state.value = false;
                    return TraversalDecision.CancelTraversal;
                }
                return TraversalDecision.ContinueTraversal;
        }
    }

    /**
     * owner and target are not stored; this form always acts as kind 1.
     */
    public NodeTraversalAction(TraversalOwner owner, TraversalTarget target, BooleanHolder state) {
        super(1);
        this.kind = 1;
        this.state = state;
    }
}
