/*
 * Builds a composable content lambda that draws a full-size box holding two children: the content
 * block and a distance gauge. The constructor only captures the title, flags, numbers, callbacks,
 * host activity, padding functions and item list, and invoke reads them on each call. invoke emits
 * the box node and sets its measure policy, locals, key hash and modifier before either child is
 * emitted. It then calls ComposeLambdas.Content aligned at CONTENT and SyncUiKt.distanceGauge
 * aligned at GAUGE, in that order. Both children are passed 0 as their changed flags, and a
 * remembered dismiss action is passed to the gauge.
 */
package app.core;

import android.app.Activity;

import androidx.compose.foundation.layout.b;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Implemented as a three-argument function so the caller can invoke it with a scope, a composer
 * and an Integer of change flags; the return value is always Unit.
 */
public final class ComposeContentLambda implements Function3 {
    public final String title;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final boolean enabled;
    public final boolean selected;
    public final boolean checked;
    public final boolean focusable;
    public final boolean pressable;
    public final boolean draggable;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final Function0 onChange;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final boolean expanded;
    public final boolean collapsed;
    public final Function0 onOpen;
    public final boolean animated;
    /**
     * startValue and endValue are never passed on directly; invoke picks one of them by the
     * animated flag as the gauge value.
     */
    public final double startValue;
    public final double endValue;
    public final double threshold;
    public final boolean loading;
    public final boolean reversed;
    public final Function0 onPreview;
    public final Function0 onSelect;
    public final Function0 onHover;
    public final Function0 onFocus;
    public final Function0 onRelease;
    /**
     * Combined with enabled to build the HostDismissAction that is remembered across calls and
     * handed to the gauge.
     */
    public final Activity hostActivity;
    public final Function1 startPadding;
    public final Function1 endPadding;
    public final Function0 onReset;
    public final float elevation;
    public final List items;

    /**
     * Each argument is stored by reference as given, with no null checks or list copying, so later
     * changes to items are visible to invoke.
     */
    public ComposeContentLambda(String title, Function0 onClick, Function0 onLongClick, boolean enabled,
                                boolean selected, boolean checked, boolean focusable, boolean pressable,
                                boolean draggable, Function0 onStart, Function0 onEnd,
                                Function0 onChange, Function0 onCancel, Function0 onDismiss,
                                Function0 onConfirm, boolean expanded, boolean collapsed,
                                Function0 onOpen, boolean animated, double startValue, double endValue,
                                double threshold, boolean loading, boolean reversed, Function0 onPreview,
                                Function0 onSelect, Function0 onHover, Function0 onFocus,
                                Function0 onRelease, Activity hostActivity, Function1 startPadding,
                                Function1 endPadding, Function0 onReset, float elevation,
                                List items) {
        this.title = title;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.selected = selected;
        this.checked = checked;
        this.focusable = focusable;
        this.pressable = pressable;
        this.draggable = draggable;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onChange = onChange;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.expanded = expanded;
        this.collapsed = collapsed;
        this.onOpen = onOpen;
        this.animated = animated;
        this.startValue = startValue;
        this.endValue = endValue;
        this.threshold = threshold;
        this.loading = loading;
        this.reversed = reversed;
        this.onPreview = onPreview;
        this.onSelect = onSelect;
        this.onHover = onHover;
        this.onFocus = onFocus;
        this.onRelease = onRelease;
        this.hostActivity = hostActivity;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.onReset = onReset;
        this.elevation = elevation;
        this.items = items;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // A scope or composer of any other type makes these casts throw ClassCastException.
        SectionScope boxScope = (SectionScope) scope;
        ComposerState $composer = (ComposerState) composer;
        ((Integer) changed).getClass();
        boxScope.getClass();
        FillElement fillModifier = SizeKt.FillWholeMaxSize;
        LayoutPolicy policy = BoxPolicies.measurePolicy(Alignments.BOX, false);
        // The key hash and current locals are read before the node is started, and both are
        // written into the node below.
        int keyHash = $composer.compoundKeyHash;
        LocalValues locals = $composer.currentLocals();
        ModifierChain boxModifier = ModifierSupport.materialize($composer, fillModifier);
        UiNode.COMPANION.getClass();
        NodeFactory factory = UiNodeOps.CONSTRUCTOR;
        // Emit the box node, creating it when inserting and reusing it otherwise
        $composer.startReusableNode();
        if ($composer.inserting) {
            $composer.createNode(factory);
        } else {
            $composer.useNode();
        }
        NodeUpdater.set($composer, UiNodeOps.SET_MEASURE_POLICY, policy);
        NodeUpdater.set($composer, UiNodeOps.SET_LOCALS, locals);
        KeyHashSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
        // The key hash is written only for a new node or when the stored slot differs, so
        // unchanged recompositions skip the update.
        if ($composer.inserting || !Intrinsics.areEqual($composer.nextSlot(), keyHash)) {
            ComposeHelpers.updateKeyHash(keyHash, $composer, keyHash, setKeyHash);
        }
        NodeUpdater.set($composer, UiNodeOps.SET_MODIFIER, boxModifier);
        AlignmentValue token0 = Alignments.CONTENT;
        b boxScopeInstance = b.a_3;
        EmptyModifier baseModifier = EmptyModifier.INSTANCE;
        // The same base modifier is aligned twice, so the content block and the gauge each get
        // their own alignment inside the one box.
        ModifierChain argA0 = boxScopeInstance.align(baseModifier, token0);
        ComposeLambdas.Content(title, onClick, onLongClick, enabled, selected, checked, focusable,
                pressable, draggable, onStart, onEnd, onChange, onCancel, onDismiss, onConfirm,
                expanded, collapsed, onOpen, argA0, $composer, 0);
        // When animated is true, startValue 2.0 and endValue 5.0 give 2.0; when it is false they
        // give 5.0.
        double token1 = animated ? startValue : endValue;
        ModifierChain token2 = boxScopeInstance.align(baseModifier, Alignments.GAUGE);
        Activity token3 = hostActivity;
        // The non-short-circuit | makes both changed calls run on every pass, even when the first
        // one already returns true.
        boolean token5 = $composer.changed(token3)
                | $composer.changed(enabled);
        Object token6 = $composer.nextSlot();
        // A new action is built when the activity or enabled changed or the slot holds the empty
        // sentinel; otherwise the stored instance is reused.
        if (token5 || token6 == EmptySlot.INSTANCE) {
            token6 = new HostDismissAction(token3, enabled);
            $composer.updateRememberedValue(token6);
        }
        SyncUiKt.distanceGauge(token1, threshold, selected, loading, animated, reversed, enabled,
                onPreview, onSelect, onHover, onFocus, onRelease, (Function0) token6,
                startPadding, endPadding, onReset, token2, elevation, items,
                focusable, $composer, 0);
        // Closes the group after both children have been emitted, then returns Unit as the lambda
        // result.
        $composer.endRestart(true);
        return Unit.INSTANCE;
    }
}
