package app.core;

// Stand-in under the name ComposeLambdas: the code uses it both as a ComposeUiNode setter type
// (see NodeSetter) and as a holder of composable-lambda helpers, and of the app's render (a status
// title, whose restart block is SyncStatusContent).
public interface ComposeLambdas extends NodeSetter {
    /** The app's content of the other device list dialogs ComposeLambda shows (actions 2 to 6, others). */
    ComposableBlock lambda1 = DeviceDialogContent.block(-1470137857, 1);
    ComposableBlock lambda2 = DeviceDialogContent.block(-1470137856, 2);
    ComposableBlock lambda3 = DeviceDialogContent.block(-1470137855, 3);
    ComposableBlock lambda4 = DeviceDialogContent.block(-1470137854, 4);
    ComposableBlock lambda5 = DeviceDialogContent.block(-1470137853, 5);
    ComposableBlock lambda6 = DeviceDialogContent.block(-1470137852, 6);

    /** rememberComposableLambda(key, tracked = true, block). */
    static ComposableBlock composableLambda(int key, Object block, ComposerState composer) {
        return ComposableBlock.remember(key, true, block, composer);
    }

    static ComposableBlock rememberLambda(int key, Object block, ComposerState composer) {
        return ComposableBlock.remember(key, true, block, composer);
    }

    /** Runs the block and sets the state to what it returns (ActionTask case 4). */
    static void runAndSet(kotlin.jvm.functions.Function0 block, WritableState state) {
        state.setValue(block.invoke());
    }

    /** tween(durationMillis, easing) with the defaults mask; the stand-in does not animate. */
    static Object animationSpec(int durationMillis, int mask, Object easing) {
        return "tween(" + durationMillis + ")";
    }

    /**
     * A status title: shown only while visible, in the primary text colour while enabled and in the
     * tertiary one while not. SyncStatusContent re-runs it with the same arguments.
     */
    static void render(String title, boolean enabled, boolean visible, UiModifier modifier, ComposerState composer,
            int changed) {
        composer.startRestartGroup(-1336049180);
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changedBoolean(enabled) ? 32 : 16)
                | (composer.changedBoolean(visible) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
        if ((dirty & 0x493) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else if (visible) {
            composer.startReplaceGroup(-1336020398);
            Texts.text(title, modifier, enabled ? Palette.textPrimary : Palette.textTertiary, 0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, TypographyTokens.labelStyle(composer), composer, dirty & 0xe, 0, 65528);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(-1335911208);
            composer.endGroup(false);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SyncStatusContent(title, enabled, visible, modifier, changed);
        }
    }

    /**
     * The app's content ComposeContentLambda places in its box (title, click handlers, flags,
     * modifier): its body is not in the app's sources, so composing it throws.
     */
    static void Content(String title, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick,
            boolean enabled, boolean selected, boolean checked, boolean focusable, boolean pressable, boolean draggable,
            kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function0 onEnd, kotlin.jvm.functions.Function0 onChange,
            kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onDismiss,
            kotlin.jvm.functions.Function0 onConfirm, boolean expanded, boolean collapsed,
            kotlin.jvm.functions.Function0 onOpen, ModifierChain modifier, ComposerState composer, int changed) {
        throw new UnsupportedOperationException("ComposeLambdas.Content is not in the app's sources");
    }
}
