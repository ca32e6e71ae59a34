/*
 * Packs the arguments of one of two composable render calls into a two-argument function, so the
 * call can be replayed later with a composer and a changed value. The constructor used sets kind
 * to 0 or 1. Several Object-typed fields hold a different type under each kind, and invoke casts
 * them back to the types that kind stored. It then forwards everything to ComposeUtil.render for
 * kind 0, or to TextFieldComposables.render for any other kind. On each invocation both stored
 * changed flags pass through RecomposeFlags.updateChangedFlags, the first after its bit 0 is set.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ArgsLambda extends Lambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 from the edit-state constructor, 1 from the text
     * constructor; it is fixed at construction.
     */
    public final int kind;
    /**
     * Holds the EditState under kind 0 and the String text under kind 1.
     */
    public final Object firstArg;
    public final Function1 secondArg;
    public final PaddingModifier thirdArg;
    public final TextStyle textStyle;
    public final ModifierState modifierState;
    /**
     * Holds the Function1 slot callback under kind 0 and the first Function2 slot under kind 1;
     * the kotlin.Function type lets one field serve both.
     */
    public final kotlin.Function slot;
    /**
     * Holds the InputOptions under kind 0 and the second Function2 slot under kind 1.
     */
    public final Object extraArg;
    /**
     * Holds the SolidBrush under kind 0 and the StyleSpec under kind 1.
     */
    public final Object brush;
    public final boolean enabled;
    public final int size;
    public final int flags;
    /**
     * Holds the BoundsSpec under kind 0 and the ShapeSpec under kind 1.
     */
    public final Object bounds;
    public final ParamSpec param;
    public final boolean enabledSecond;
    /**
     * Holds the SlotLambda under kind 0 and the ColorSpec under kind 1.
     */
    public final Object lambdaArg;
    public final int changedFlags;
    public final int changedFlagsSecond;

    public ArgsLambda(EditState editState, Function1 onValueChange, PaddingModifier padding, TextStyle textStyle, ModifierState modifierState, Function1 slot, InputOptions options, SolidBrush brush, boolean enabled, int size, int flags, BoundsSpec bounds, ParamSpec param, boolean enabledSecond, SlotLambda lambdaArg, int changedFlags, int changedFlagsSecond) {
        // Arity 2 matches invoke's two parameters, the composer and the changed value.
        super(2);
        kind = 0;
        this.firstArg = editState;
        this.secondArg = onValueChange;
        this.thirdArg = padding;
        this.textStyle = textStyle;
        this.modifierState = modifierState;
        this.slot = slot;
        this.extraArg = options;
        this.brush = brush;
        this.enabled = enabled;
        this.size = size;
        this.flags = flags;
        this.bounds = bounds;
        this.param = param;
        this.enabledSecond = enabledSecond;
        this.lambdaArg = lambdaArg;
        this.changedFlags = changedFlags;
        this.changedFlagsSecond = changedFlagsSecond;
    }

    public ArgsLambda(String text, Function1 onValueChange, PaddingModifier padding, boolean enabled, TextStyle textStyle, Function2 firstSlot, Function2 secondSlot, ModifierState modifierState, StyleSpec style, ParamSpec param, boolean enabledSecond, int size, int flags, ShapeSpec shape, ColorSpec colors, int changedFlags, int changedFlagsSecond) {
        super(2);
        kind = 1;
        this.firstArg = text;
        this.secondArg = onValueChange;
        this.thirdArg = padding;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.slot = firstSlot;
        this.extraArg = secondSlot;
        this.modifierState = modifierState;
        this.brush = style;
        this.param = param;
        this.enabledSecond = enabledSecond;
        this.size = size;
        this.flags = flags;
        this.bounds = shape;
        this.lambdaArg = colors;
        this.changedFlags = changedFlags;
        this.changedFlagsSecond = changedFlagsSecond;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        int secondFlags = this.changedFlagsSecond;
        int firstFlags = this.changedFlags;
        Object lambdaValue = this.lambdaArg;
        Object boundsValue = this.bounds;
        Object brushValue = this.brush;
        Object extraValue = this.extraArg;
        kotlin.Function slotValue = this.slot;
        Object firstValue = this.firstArg;
        switch (kind) {
            case 0:
                ComposerState composer = (ComposerState) composerArg;
                ((Number) changedArg).intValue();
                EditState editState = (EditState) firstValue;
                Function1 slotCallback = (Function1) slotValue;
                InputOptions options = (InputOptions) extraValue;
                SolidBrush solidBrush = (SolidBrush) brushValue;
                BoundsSpec boundsSpec = (BoundsSpec) boundsValue;
                SlotLambda slotLambda = (SlotLambda) lambdaValue;
                // Bit 0 is forced on in the first flags before conversion, e.g. stored 6 becomes
                // 7; the second flags are converted as stored.
                int updatedFlags = RecomposeFlags.updateChangedFlags(firstFlags | 1);
                int updatedFlagsSecond = RecomposeFlags.updateChangedFlags(secondFlags);
                ComposeUtil.render(editState, this.secondArg, this.thirdArg, this.textStyle, this.modifierState, slotCallback, options, solidBrush, this.enabled, this.size, this.flags, boundsSpec, this.param, this.enabledSecond, slotLambda, composer, updatedFlags, updatedFlagsSecond);
                break;
            // Any kind other than 0 is taken as the text variant, so the casts below rely on the
            // second constructor having filled these fields.
            default:
                ComposerState fieldComposer = (ComposerState) composerArg;
                ((Number) changedArg).intValue();
                String text = (String) firstValue;
                Function2 firstSlot = (Function2) slotValue;
                Function2 secondSlot = (Function2) extraValue;
                StyleSpec style = (StyleSpec) brushValue;
                ShapeSpec shape = (ShapeSpec) boundsValue;
                ColorSpec colors = (ColorSpec) lambdaValue;
                int fieldFlags = RecomposeFlags.updateChangedFlags(firstFlags | 1);
                int fieldFlagsSecond = RecomposeFlags.updateChangedFlags(secondFlags);
                TextFieldComposables.render(text, this.secondArg, this.thirdArg, this.enabled, this.textStyle, firstSlot, secondSlot, this.modifierState, style, this.param, this.enabledSecond, this.size, this.flags, shape, colors, fieldComposer, fieldFlags, fieldFlagsSecond);
                break;
        }
        return result;
    }
}
