package app.core;

/**
 * Device list pieces shared by the scan header's content lambdas.
 */
public final class SyncUiKt {
    private SyncUiKt() {
    }

    /**
     * Shown while the scan goes on: a progress indicator the size of the scan icon, below the
     * header's top gap.
     */
    public static final void searchingMoreView(PermissionStyle style, ComposerState composer, int changed) {
        UiModifier modifier = androidx.compose.foundation.layout.d.i(
                androidx.compose.foundation.layout.a_2.n(ModifierRoot.INSTANCE, 0.0F, style.topGap, 0.0F, 0.0F, 13),
                style.iconSize);
        ProgressIndicators.circularProgress(modifier, 0L, 2.0F, 0L, 0, composer, 0, 0);
    }
    /** Compose UI's isEligibleForFocusSearch: attached and placed. */
    public static boolean isLayoutReady(FocusNode node) {
        return node.isAttached && node.layoutNode != null && node.layoutNode.isPlaced;
    }

    /**
     * Compose UI's FocusTargetNode.activeChild: the nearest focus node below node that is active,
     * an active parent or captured; null when none is or node is unattached.
     */
    public static FocusNode findFirstAttachedDescendant(FocusNode node) {
        if (!node.isAttached) {
            return null;
        }
        CallbackQueue stack = new CallbackQueue(new NodeLink[16]);
        if (node.child == null) {
            ViewModelScopeKt.addLayoutNodeChildren(stack, node);
        } else {
            stack.add(node.child);
        }
        while (stack.isNotEmpty()) {
            NodeLink next = (NodeLink) stack.removeAt(stack.size - 1);
            if ((next.aggregateChildKindSet & 0x400) == 0) {
                ViewModelScopeKt.addLayoutNodeChildren(stack, next);
                continue;
            }
            NodeLink current = next;
            while (current != null && (current.kindSet & 0x400) == 0) {
                current = current.child;
            }
            if (current == null) {
                ViewModelScopeKt.addLayoutNodeChildren(stack, next);
            } else if (current instanceof FocusNode && current.isAttached
                    && ((FocusNode) current).getFocusState() != FocusState.Inactive) {
                return (FocusNode) current;
            }
        }
        return null;
    }

    /** MainActivity's permission screen (StartScreens.permission). */
    public static final void permissionContent(kotlin.jvm.functions.Function0 onDone, ComposerState composer, int changed) {
        StartScreens.permission(onDone, composer);
    }
}
