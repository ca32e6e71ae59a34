/*
 * Draws a segmented selector inside a box scope: a full-size track, an animated thumb under the
 * selected segment, and a row with one clickable cell per mode. invoke counts the modes to split
 * maxWidth, read from the box scope, into equal segments, then animates the thumb to selectedMode
 * times the segment width. It then emits a row node and, for each mode, a weighted box with a
 * semantics callback, a remembered interaction source and a click handler. Remembered values live
 * in composer slots and are rebuilt only when their inputs change, so the order of slot reads must
 * stay fixed.
 */
package app.core;

import androidx.compose.foundation.layout.FillElement;

import com.segaiteam.sync.R;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class VibrationModeContent implements Function3 {
    /**
     * Iterated once to emit cells and, when it is not a Collection, once more to count them; both
     * passes must yield the same modes.
     */
    public final ModeOptions modes;
    /**
     * Used both as the mode value to highlight and as the segment index for the thumb, e.g. 2
     * places the thumb at 2 × segmentWidth; the two agree when modes are listed in ascending order
     * from 0.
     */
    public final int selectedMode;
    /**
     * Halved into cornerRadius, e.g. 16 gives 8, which sizes both the track and the thumb.
     */
    public final float padding;
    /**
     * When false every cell is disabled; when true only the selected cell is.
     */
    public final boolean enabled;
    public final Marker viewModel;
    public final Function1 onModeSelected;

    public VibrationModeContent(ModeOptions modes, int selectedMode, float padding, boolean enabled, Marker viewModel, Function1 onModeSelected) {
        this.modes = modes;
        this.selectedMode = selectedMode;
        this.padding = padding;
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.onModeSelected = onModeSelected;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        androidx.compose.foundation.layout.c boxScopeInstance = (androidx.compose.foundation.layout.c) scope;
        ComposerState composer = (ComposerState) composerArg;
        int changed = (Integer) changedArg;
        int dirty = changed;
        // When bits 2 and 4 are both clear, the caller passed no state for the scope, so it is
        // compared here and the flags gain 4 if it changed or 2 if it did not.
        if ((changed & 6) == 0) {
            dirty |= composer.changed(boxScopeInstance) ? 4 : 2;
        }
        int dirty2 = dirty;
        // Skips only when the flags masked with 19 equal 18 and the composer allows skipping; e.g.
        // dirty 18 jumps to the group end, while 19 or 20 redraws.
        if ((dirty2 & 19) != 18 || !composer.skipping()) {
            float maxWidth = boxScopeInstance.c();
            ModeSequence modes = this.modes;
            int modeCount;
            // Walks the iterator to count the modes when they are not a Collection
            if (!(modes instanceof Collection)) {
                Iterator countIterator = modes.iterator();
                modeCount = 0;
                while (true) {
                    ModeIterator counter = (ModeIterator) countIterator;
                    if (!counter.hasNext) {
                        break;
                    }
                    counter.next();
                    // Guards the int counter against wrapping negative when the iterator yields
                    // more than Integer.MAX_VALUE items.
                    if (++modeCount < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            } else {
                modeCount = ((Collection) modes).size();
            }
            // E.g. maxWidth 300 with 3 modes gives segments of 100, and selectedMode 2 then gives
            // selectedOffset 200.
            float segmentWidth = maxWidth / ((float) modeCount);
            int selected = this.selectedMode;
            float selectedOffset = ((float) selected) * segmentWidth;
            // The thumb below reads this animated value, not selectedOffset, so a change of
            // selectedMode makes it move through the animation spec instead of jumping.
            StateValue indicatorOffsetState = AnimationHelpers.animateValue(selectedOffset, ComposeLambdas.animationSpec(200, 6, null), "vibrationModeIndicator", composer, 432, 8);
            FillElement matchParent = androidx.compose.foundation.layout.d.c;
            float cornerRadius = this.padding / 2.0F;
            // The track is emitted first so the thumb and the row draw above it.
            BoxComposables.Box(androidx.compose.foundation.a_2.b(ComposeUtil.sized(matchParent, DpConverter.toDp(cornerRadius)), AppColors.trackColor, ScopeFactory.shape), composer, 0);
            // Thumb built from the current animated offset and segmentWidth, so it spans one
            // segment and follows the animation.
            BoxComposables.Box(androidx.compose.foundation.a_2.b(ComposeUtil.sized(UnsafeAccess.offset(androidx.compose.foundation.layout.d.b(androidx.compose.foundation.layout.d.m(androidx.compose.foundation.layout.a_2.i(ModifierRoot.INSTANCE, ((AnimatedFloat) indicatorOffsetState.getValue()).value, 2), segmentWidth), 1.0F), 4.0F, DpConverter.toDp(cornerRadius), 0L, 0L, 28), DpConverter.toDp(cornerRadius)), S_TrackThumb.fill, ScopeFactory.shape), composer, 0);
            RowLayoutPolicy rowMeasurePolicy = LayoutHelpers.measurePolicy(Alignments.Center, AlignmentTokens.spacing, composer, 0);
            int compositeKeyHash = composer.compoundKeyHash;
            LocalsMap rowLocalMap = composer.currentLocals();
            UiModifier rowMaterialized = ModifierMaterializer.materialize(composer, matchParent);
            ComposeNodes.Constructor.getClass();
            NodeFactory rowFactory = ComposeNode.NODE_FACTORY;
            // Row node: created on first composition, reused afterwards, then given its measure
            // policy, locals, key hash and modifier in this order.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.set(composer, ComposeNode.SET_MEASURE_POLICY, rowMeasurePolicy);
            RuntimeHelpers.set(composer, ComposeNode.SET_DENSITY, rowLocalMap);
            ReconcileFunction rowKeyHashSetter = ComposeNode.SET_RECONCILE;
            // The key hash is written only on insert or when the stored slot value differs, so an
            // unchanged row is not updated on every pass.
            if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), Integer.valueOf(compositeKeyHash))) {
                PathFactory.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, rowKeyHashSetter);
            }
            RuntimeHelpers.set(composer, ComposeNode.SET_MODIFIER, rowMaterialized);
            // Wraps the cell loop; the endGroup(false) after the loop closes it, and the following
            // endGroup(true) closes the row node.
            composer.startGroup(-1405250572);
            Iterator modeIteratorRaw = modes.iterator();
            ModeIterator modeIterator = (ModeIterator) modeIteratorRaw;
            while (modeIterator.hasNext) {
                int mode = modeIterator.nextInt();
                boolean isSelected = mode == selected;
                // Picks a group key and a string per mode: 1 soft, 2 strong, 3 off, anything else
                // default; e.g. mode 2 reads device_vibration_mode_strong.
                String stringResource = PathFactory.stringResource(composer, mode != 1 ? mode != 2 ? mode != 3 ? -1906785247 : -1906787267 : -1906789280 : -1906791234, mode != 1 ? mode != 2 ? mode != 3 ? R.string.device_vibration_mode_default : R.string.device_vibration_mode_off : R.string.device_vibration_mode_strong : R.string.device_vibration_mode_soft, composer, false);
                UiModifier rowWeight = androidx.compose.foundation.layout.d.b(LayoutWeights.weight(), 1.0F);
                // The semantics callback is rebuilt only when the label or the selection changed,
                // or on first composition while the slot still holds EmptySlot.
                boolean labelChanged = composer.changed(stringResource) | composer.changed(isSelected);
                Object semanticsSlot = composer.nextSlot();
                SlotKey emptySlot = EmptySlot.INSTANCE;
                if (labelChanged || semanticsSlot == emptySlot) {
                    semanticsSlot = new SemanticsCallback(stringResource, isSelected);
                    composer.updateValue(semanticsSlot);
                }
                UiModifier semanticsModifier = SemanticsHelpers.semantics(rowWeight, false, (Function1) semanticsSlot);
                // The selected cell is never clickable, so choosing the current mode again does
                // nothing.
                boolean enabled2 = this.enabled && !isSelected;
                Object interactionSlot = composer.nextSlot();
                // The interaction source is remembered once per cell and never rebuilt, because no
                // input is checked for it.
                if (interactionSlot == emptySlot) {
                    interactionSlot = PathFactory.rememberValue(composer);
                }
                InteractionHolder interactionSource = (InteractionHolder) interactionSlot;
                Marker viewModel = this.viewModel;
                boolean viewModelChanged = composer.changedInstance(viewModel);
                Function1 onModeSelected = this.onModeSelected;
                // The click handler is rebuilt when the viewModel instance, the callback or the
                // mode changes, so a click always carries current values.
                boolean handlerChanged = viewModelChanged | composer.changed(onModeSelected) | composer.changed(mode);
                Object clickSlot = composer.nextSlot();
                if (handlerChanged || clickSlot == emptySlot) {
                    clickSlot = new ModeClickHandler(viewModel, onModeSelected, mode);
                    composer.updateValue(clickSlot);
                }
                UiModifier clickableModifier = androidx.compose.foundation.a_2.d(semanticsModifier, interactionSource, null, enabled2, null, (Function0) clickSlot, 24);
                AxisPolicy boxMeasurePolicy = BoxComposables.boxMeasurePolicy(AlignmentTokens.center, false);
                int boxKeyHash = composer.compoundKeyHash;
                LocalsMap boxLocalMap = composer.currentLocals();
                UiModifier boxMaterialized = ModifierMaterializer.materialize(composer, clickableModifier);
                ComposeNodes.Constructor.getClass();
                NodeFactory boxFactory = ComposeNode.NODE_FACTORY;
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(boxFactory);
                } else {
                    composer.useNode();
                }
                RuntimeHelpers.set(composer, ComposeNode.SET_MEASURE_POLICY, boxMeasurePolicy);
                RuntimeHelpers.set(composer, ComposeNode.SET_DENSITY, boxLocalMap);
                ReconcileFunction boxKeyHashSetter = ComposeNode.SET_RECONCILE;
                if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), Integer.valueOf(boxKeyHash))) {
                    PathFactory.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, boxKeyHashSetter);
                }
                RuntimeHelpers.set(composer, ComposeNode.SET_MODIFIER, boxMaterialized);
                long contentColor = isSelected ? AppColors.selectedContentColor : AppColors.unselectedContentColor;
                // Mode 3 shows an icon instead of text. Other modes show a label: mode 0 the
                // sync_compact string, mode 1 the text 50%, and any other mode, including 2, the
                // text 100%.
                if (mode == 3) {
                    composer.startGroup(482246791);
                    IconComposables.icon(PixelPainterKt.spacerIcon(), null, androidx.compose.foundation.layout.d.i(ModifierRoot.INSTANCE, 14.0F), contentColor, composer, 432, 0);
                    composer.endGroup(false);
                } else {
                    composer.startGroup(482555396);
                    String label;
                    if (mode == 0) {
                        composer.startGroup(-1092809013);
                        label = ResourceStrings.stringResource(R.string.device_vibration_mode_sync_compact, composer);
                        composer.endGroup(false);
                    } else if (mode != 1) {
                        composer.startGroup(484306590);
                        composer.endGroup(false);
                        label = "100%";
                    } else {
                        composer.startGroup(482805973);
                        composer.endGroup(false);
                        label = "50%";
                    }
                    // contentColor carries the selection state into the text color.
                    TextButtonComposables.text(label, null, contentColor, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, ButtonStyles.textStyle(composer), composer, 0, 3072, 57338);
                    composer.endGroup(false);
                }
                // Closes the cell box node opened by startNode above.
                composer.endGroup(true);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
