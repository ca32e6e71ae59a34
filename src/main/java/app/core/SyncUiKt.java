package app.core;

/**
 * Device list pieces shared by the scan header's content lambdas.
 */
public final class SyncUiKt {
    /** The content of two of the device list's dialogs (ComposeLambda actions 0 and 1). */
    public static final ComposableBlock composableLambda7 = DeviceDialogContent.block(-1470137851, 7);
    public static final ComposableBlock composableLambda8 = DeviceDialogContent.block(-1470137850, 8);

    private SyncUiKt() {
    }

    /** Compose UI's IntSize(width, height) packed, as IntPairs packs a pair of ints. */
    public static long packLongFromInts(int width, int height) {
        return IntPairs.pack(width, height);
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

    /**
     * The scan list's search card: a card (a column) holding content, styled by the modifier.
     * Bit 0 of defaults: no modifier given. RecompositionTask is its restart block.
     */
    public static final void searchCard(PaddingModifier modifier, kotlin.jvm.functions.Function2 content, ComposerState composer,
            int changed, int defaults) {
        composer.startRestartGroup(-1716032040);
        PaddingModifier cardModifier = (defaults & 1) != 0 ? ModifierRoot.INSTANCE : modifier;
        int dirty = changed | (composer.changed(cardModifier) ? 4 : 2) | (composer.changedInstance(content) ? 32 : 16);
        if ((dirty & 0x13) == 0x12 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ViewNodes.layout(composer, AxisPolicy.column(null, null), SurfaceKit.styledCard(cardModifier, 16), (c, flags) -> {
                content.invoke(c, 0);
                return kotlin.Unit.INSTANCE;
            });
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new RecompositionTask(cardModifier, content, changed, defaults);
        }
    }

    /** MainActivity's permission screen (StartScreens.permission). */
    public static final void permissionContent(kotlin.jvm.functions.Function0 onDone, ComposerState composer, int changed) {
        StartScreens.permission(onDone, composer);
    }

    /** The public rooms' Rounded.Groups icon, built by RoomAccessLambda on first use. */
    public static VectorIcon bluetoothIcon;

    /**
     * The gauge ComposeContentLambda places below its content (value, threshold, flags, handlers,
     * its dismiss action, paddings, modifier, elevation, items): its body is not in the app's
     * sources, so composing it throws.
     */
    public static final void distanceGauge(double value, double threshold, boolean selected, boolean loading,
            boolean animated, boolean reversed, boolean enabled, kotlin.jvm.functions.Function0 onPreview,
            kotlin.jvm.functions.Function0 onSelect, kotlin.jvm.functions.Function0 onHover,
            kotlin.jvm.functions.Function0 onFocus, kotlin.jvm.functions.Function0 onRelease,
            kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 startPadding,
            kotlin.jvm.functions.Function1 endPadding, kotlin.jvm.functions.Function0 onReset, ModifierChain modifier,
            float elevation, java.util.List items, boolean focusable, ComposerState composer, int changed) {
        throw new UnsupportedOperationException("SyncUiKt.distanceGauge is not in the app's sources");
    }
}
