/*
 * Provides three composable bodies behind one Function3, with caseIndex choosing which one invoke
 * runs and the four captured fields reinterpreted per case. Case 0 draws a device card sized from
 * the BoxWithConstraints scope. Case 1 draws an access card whose buttons and messages switch on
 * an AccessStatus. Any other index lists public rooms as clickable rows, followed by a note and an
 * action button. Each case first applies the composer's skip check. Each layout node is then
 * emitted with the same start, create-or-reuse and set-properties sequence and closed by a
 * matching endGroup(true).
 */
package app.core;

import com.segaiteam.sync.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class RoomAccessLambda implements Function3 {
    /**
     * Chooses the branch in invoke: 0 for the device card, 1 for the access card, and any other
     * value for the public-room list.
     */
    public final int caseIndex;
    /**
     * First captured value: a DimensionSpec in case 0, an AccessStatus in case 1, and a List of
     * PublicRoom in the default case.
     */
    public final Object state;
    /**
     * Second captured value: the DeviceItem in case 0, the sign-in action in case 1, and the reset
     * action in the default case.
     */
    public final Object function;
    /**
     * Busy or animation switch: it feeds the animation value in case 0, swaps the button for a
     * spinner in case 1, and disables room clicks and the action button in the default case.
     */
    public final boolean flag;
    /**
     * Fourth captured value: the animation value holder in case 0, the reset action in case 1, and
     * the room-selection callback in the default case.
     */
    public final Object extra;

    /**
     * Always builds the case 0 device-card variant.
     */
    public RoomAccessLambda(DimensionSpec pumpRole, DeviceItem device, boolean z, StateHolder animationTimer) {
        this.caseIndex = 0;
        this.state = pumpRole;
        this.function = device;
        this.flag = z;
        this.extra = animationTimer;
    }

    /**
     * Takes the receiver scope as arg, the ComposerState as composer and the change bitmask as i.
     * It returns Unit, except when the access card meets an unhandled status ordinal, where it
     * returns null.
     */
    @Override // app.core.Function3
    public final Object invoke(Object arg, Object composer, Object i) {
        Unit unit = Unit.INSTANCE;
        Alignment defaultAlignment = SetterBlock.alignTop;
        switch (this.caseIndex) {
            case 0:
                DimensionSpec pumpRole = (DimensionSpec) this.state;
                DeviceItem device = (DeviceItem) this.function;
                boolean z = this.flag;
                StateValue animationTimer = (StateValue) this.extra;
                androidx.compose.foundation.layout.c BoxWithConstraints = (androidx.compose.foundation.layout.c) arg;
                ComposerState cs = (ComposerState) composer;
                int intValue = ((Integer) i).intValue();
                Intrinsics.checkNotNullParameter(BoxWithConstraints, "$this$BoxWithConstraints");
                // If bits 6 of the mask are clear, the receiver's change state is unknown, so the
                // composer is asked and 4 (changed) or 2 (unchanged) is ORed in. Skipping needs
                // the masked value to equal 18. For example, a mask of 16 with an unchanged
                // receiver becomes 18, and 18 & 19 = 18, so the body is skipped while the composer
                // is skipping. A changed receiver gives 20 & 19 = 16, so the body runs.
                if ((((intValue & 6) == 0 ? (cs.changed(BoxWithConstraints) ? 4 : 2) | intValue : intValue) & 19) == 18 && cs.isSkipping()) {
                    cs.skipToGroupEnd();
                } else {
                    // Every size below scales with this value. For example, 200 gives an icon of
                    // 120, a flagHeight of 30, outer padding of 16, indicator padding of 9 and a
                    // trailing icon of 24.
                    float maxHeight = BoxWithConstraints.c();

                    float f3 = maxHeight * 0.6F;
                    float flagHeight = maxHeight * 0.15F;

                    ComposerState composer2 = cs;
                    ColumnAlignment horizontalArrangement = MotionTokens.horizontalCenter;
                    // Pads the outermost column by 8% of maxHeight on the bare modifier.
                    ModifierChain fillAndPadding = androidx.compose.foundation.layout.a_2.k(LayoutModifier.INSTANCE, maxHeight * 0.08F);

                    // The column's vertical spacing comes from the DimensionSpec, so each role can
                    // set its own gap between sections.
                    SpacedArrangement scope = new SpacedArrangement(pumpRole.sectionSpacing, true, defaultAlignment);
                    ColumnPolicy measurePolicy = ColumnLayouts.columnMeasurePolicy(scope, horizontalArrangement, composer2, 48);
                    // Node emission pattern repeated for every layout below: capture the compound
                    // key hash and current locals, materialize the modifier against this composer,
                    // then start the node.
                    int hashCode = composer2.compoundKeyHash;
                    LocalsMap currentDensity = composer2.currentLocals();
                    ModifierChain resolvedModifier = ComposeHelpers.materializeModifier(composer2, fillAndPadding);
                    UiNode.COMPANION.getClass();
                    NodeConstructor value = NodeSetters.CONSTRUCTOR;
                    composer2.startNode();
                    // While inserting, a fresh node is built from the shared constructor. On
                    // recomposition the node already in this slot is reused, so its state
                    // survives.
                    if (composer2.inserting) {
                        composer2.createNode(value);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdate measurePolicySetter = NodeSetters.SET_MEASURE_POLICY;
                    NodeUpdates.set(composer2, measurePolicySetter, measurePolicy);
                    NodeUpdate localsSetter = NodeSetters.SET_LOCALS;
                    NodeUpdates.set(composer2, localsSetter, currentDensity);
                    NodeUpdate keyHashSetter = NodeSetters.SET_KEY_HASH;
                    // The key hash is written only on first insertion or when the remembered value
                    // no longer matches, which avoids an update on every recomposition.
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), hashCode)) {
                        StringConcatKt.updateKeyHash(hashCode, composer2, hashCode, keyHashSetter);
                    }
                    NodeUpdate modifierSetter = NodeSetters.SET_MODIFIER;
                    NodeUpdates.set(composer2, modifierSetter, resolvedModifier);

                    // A full-width box holds the icon overlay and the indicator row on top of each
                    // other.
                    ModifierChain fillMax2 = androidx.compose.foundation.layout.d.c(LayoutModifier.INSTANCE, 1.0F);

                    BoxPolicy rowMeasurePolicy = BoxLayouts.boxMeasurePolicy(MotionTokens.boxAlignment, false);
                    int hashCode2 = composer2.compoundKeyHash;
                    LocalsMap currentDensity2 = composer2.currentLocals();
                    ModifierChain resolvedModifier2 = ComposeHelpers.materializeModifier(composer2, fillMax2);
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(value);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdates.set(composer2, measurePolicySetter, rowMeasurePolicy);
                    NodeUpdates.set(composer2, localsSetter, currentDensity2);
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), hashCode2)) {
                        StringConcatKt.updateKeyHash(hashCode2, composer2, hashCode2, keyHashSetter);
                    }
                    NodeUpdates.set(composer2, modifierSetter, resolvedModifier2);
                    ModifierChain fillMax3 = androidx.compose.foundation.layout.d.c(LayoutModifier.INSTANCE, 1.0F);
                    // Offsets the overlay box by 30% of flagHeight, for example 9 when flagHeight
                    // is 30, which keeps the icon clear of the indicator row drawn in the same
                    // box.
                    ModifierChain withPadding = androidx.compose.foundation.layout.a_2.n(fillMax3, 0.0F, flagHeight * 0.3F, 0.0F, 0.0F, 13);


                    BoxPolicy columnMeasurePolicy = BoxLayouts.boxMeasurePolicy(MotionTokens.overlayAlignment, false);
                    int hashCode3 = composer2.compoundKeyHash;
                    LocalsMap currentDensity3 = composer2.currentLocals();
                    ModifierChain resolvedModifier3 = ComposeHelpers.materializeModifier(composer2, withPadding);
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(value);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdates.set(composer2, measurePolicySetter, columnMeasurePolicy);
                    NodeUpdates.set(composer2, localsSetter, currentDensity3);
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), hashCode3)) {
                        StringConcatKt.updateKeyHash(hashCode3, composer2, hashCode3, keyHashSetter);
                    }
                    NodeUpdates.set(composer2, modifierSetter, resolvedModifier3);

                    // The device icon is drawn at 60% of maxHeight, and the following
                    // endGroup(true) closes the overlay box node opened just above.
                    DeviceUiKt.DeviceIcon(device.info, f3, composer2, 0);
                    composer2.endGroup(true);

                    ModifierChain fillMax5 = androidx.compose.foundation.layout.d.c(LayoutModifier.INSTANCE, 1.0F);

                    // The row that holds the connection indicator and the trailing icon spans the
                    // full width of the enclosing box.
                    RowPolicy verticalArrangement = RowLayouts.rowMeasurePolicy(Arrangements.deviceRow, MotionTokens.rowAlignment, composer2, 54);
                    int hashCode4 = composer2.compoundKeyHash;
                    LocalsMap currentDensity4 = composer2.currentLocals();
                    ModifierChain resolvedModifier4 = ComposeHelpers.materializeModifier(composer2, fillMax5);
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(value);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdates.set(composer2, measurePolicySetter, verticalArrangement);
                    NodeUpdates.set(composer2, localsSetter, currentDensity4);
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), hashCode4)) {
                        StringConcatKt.updateKeyHash(hashCode4, composer2, hashCode4, keyHashSetter);
                    }
                    NodeUpdates.set(composer2, modifierSetter, resolvedModifier4);

                    // The animation value is read from the holder only when the flag is true.
                    // Otherwise the indicator gets 0, which freezes it at its start state.
                    DeviceUiKt.ConnectionIndicator(device.connectionState, device.pairingState, flagHeight, z ? ((Number) animationTimer.getValue()).floatValue() : 0.0F, composer2, 0);
                    // The trailing icon is 80% of flagHeight, for example 24 when flagHeight is
                    // 30, tinted with the shared icon colour.
                    IconComposables.Icon(FlowUtil.trailingIcon(), null, androidx.compose.foundation.layout.d.i(LayoutModifier.INSTANCE, 0.8F * flagHeight), ColorTokens.iconTint, composer2, 3120, 0);
                    // The first endGroup closes the indicator row and the second closes the
                    // full-width box, which returns emission to the outer column.
                    composer2.endGroup(true);
                    composer2.endGroup(true);
                    // A separate column with a spacing of 2 stacks the device name above its
                    // status label.
                    SpacedArrangement columnScope = new SpacedArrangement(2.0F, true, defaultAlignment);
                    ColumnPolicy columnMeasurePolicy2 = ColumnLayouts.columnMeasurePolicy(columnScope, horizontalArrangement, composer2, 54);
                    int hashCode5 = composer2.compoundKeyHash;
                    LocalsMap currentDensity5 = composer2.currentLocals();
                    ModifierChain resolvedModifier5 = ComposeHelpers.materializeModifier(composer2, LayoutModifier.INSTANCE);
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(value);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdates.set(composer2, measurePolicySetter, columnMeasurePolicy2);
                    NodeUpdates.set(composer2, localsSetter, currentDensity5);
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), hashCode5)) {
                        StringConcatKt.updateKeyHash(hashCode5, composer2, hashCode5, keyHashSetter);
                    }
                    NodeUpdates.set(composer2, modifierSetter, resolvedModifier5);
                    String c = device.info.getDisplayName();
                    long j = ColorTokens.textPrimary;
                    ButtonStyles buttonStyles = ButtonStyles.INSTANCE;
                    // Copies the title style, changing only the font weight to the emphasis
                    // weight.
                    TextAppearance x = TextAppearance.copy(ButtonStyles.titleStyle(composer2), 0L, 0L, FontWeights.EMPHASIS, null, 0L, 0L, null, null, 16777211);
                    TextButtonComposables.Text(c, null, j, 0L, null, null, 0L, new TextAlignment(3), 0L, 2, false, 1, 0, x, composer2, 384, 3120, 54778);
                    DeviceUiKt.DeviceStatusLabel(device, pumpRole, false, composer2, 384);
                    // These two closes balance the name column and the outermost column, so the
                    // five nodes opened in this case are all ended.
                    composer2.endGroup(true);
                    composer2.endGroup(true);
                }
                return unit;
            case 1:
                // In this case the flag means an operation is in progress. It disables the sign-in
                // button, and in the checking states it shows a spinner instead of the retry
                // button.
                AccessStatus accountUpgradeStatus = (AccessStatus) this.state;
                Function0 onSignInLambda = (Function0) this.function;
                boolean z2 = this.flag;
                Function0 onResetAccount = (Function0) this.extra;
                androidx.compose.foundation.layout.c ProminentAccessGlassCard = (androidx.compose.foundation.layout.c) arg;
                ComposerState cs2 = (ComposerState) composer;
                int intValue2 = ((Integer) i).intValue();
                Intrinsics.checkNotNullParameter(ProminentAccessGlassCard, "$this$ProminentAccessGlassCard");
                if ((((intValue2 & 6) == 0 ? (cs2.changed(ProminentAccessGlassCard) ? 4 : 2) | intValue2 : intValue2) & 19) == 18 && cs2.isSkipping()) {
                    cs2.skipToGroupEnd();
                } else {
                    ComposerState composer3 = cs2;
                    BoxAlignment buttonAlignment = MotionTokens.boxAlignment;
                    // Feeds the outer modifier chain, after the full-width fill and the
                    // system-inset padding and before the fixed 24 and 32 values.
                    float spacingPrimary = ProminentAccessGlassCard.b();

                    ModifierChain cardOuterModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d.f(ComposeUtil.insetPadding(androidx.compose.foundation.layout.d.c(LayoutModifier.INSTANCE, 1.0F), ComposeUtil.systemInsets(composer3)), spacingPrimary, 0.0F, 2), 24.0F, 32.0F);

                    ColumnAlignment horizontalCenter = MotionTokens.horizontalCenter;
                    ColumnPolicy contentAlignment = ColumnLayouts.columnMeasurePolicy(Arrangements.cardColumn, horizontalCenter, composer3, 54);
                    int compositionHash = composer3.compoundKeyHash;
                    LocalsMap localDensity = composer3.currentLocals();
                    ModifierChain contentModifier = ComposeHelpers.materializeModifier(composer3, cardOuterModifier);
                    UiNode.COMPANION.getClass();
                    NodeConstructor setBlock = NodeSetters.CONSTRUCTOR;
                    composer3.startNode();
                    if (composer3.inserting) {
                        composer3.createNode(setBlock);
                    } else {
                        composer3.useNode();
                    }
                    NodeUpdate currentCompositionSetter = NodeSetters.SET_MEASURE_POLICY;
                    NodeUpdates.set(composer3, currentCompositionSetter, contentAlignment);
                    NodeUpdate densitySetter = NodeSetters.SET_LOCALS;
                    NodeUpdates.set(composer3, densitySetter, localDensity);
                    NodeUpdate compositionSetter = NodeSetters.SET_KEY_HASH;
                    if (composer3.inserting || !Intrinsics.areEqual(composer3.rememberedValue(), compositionHash)) {
                        StringConcatKt.updateKeyHash(compositionHash, composer3, compositionHash, compositionSetter);
                    }
                    NodeUpdate modifierSetter = NodeSetters.SET_MODIFIER;
                    NodeUpdates.set(composer3, modifierSetter, contentModifier);
                    // The inner column is bounded by the 560 value and then filled to the
                    // available width, with its children spaced 24 apart.
                    ModifierChain boxModifier = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.n(LayoutModifier.INSTANCE, 560.0F, 1), 1.0F);
                    SpacedArrangement boxArrangement = new SpacedArrangement(24.0F, true, defaultAlignment);
                    ColumnPolicy boxPolicy = ColumnLayouts.columnMeasurePolicy(boxArrangement, horizontalCenter, composer3, 54);
                    int compositionHash2 = composer3.compoundKeyHash;
                    LocalsMap localDensity2 = composer3.currentLocals();
                    ModifierChain boxMods = ComposeHelpers.materializeModifier(composer3, boxModifier);
                    composer3.startNode();
                    if (composer3.inserting) {
                        composer3.createNode(setBlock);
                    } else {
                        composer3.useNode();
                    }
                    NodeUpdates.set(composer3, currentCompositionSetter, boxPolicy);
                    NodeUpdates.set(composer3, densitySetter, localDensity2);
                    if (composer3.inserting || !Intrinsics.areEqual(composer3.rememberedValue(), compositionHash2)) {
                        StringConcatKt.updateKeyHash(compositionHash2, composer3, compositionHash2, compositionSetter);
                    }
                    NodeUpdates.set(composer3, modifierSetter, boxMods);
                    // The header and the description text are drawn for every status, before the
                    // status-specific part.
                    HeaderComposables.Header(0, composer3);
                    DeviceUiKt.BodyText(StringResources.getStringResource(R.string.room_access_description, composer3), null, 0L, 3, composer3, 0, 6);
                    // Branches on the status ordinal. Ordinals 0 and 1 show a sign-in or upgrade
                    // button. Ordinals 2 and 3 show a status message with a spinner or a retry
                    // button. Ordinal 4 draws nothing. Any other ordinal takes the default path.
                    switch (accountUpgradeStatus.ordinal()) {
                        case 0:
                        case 1:
                            // Each branch opens its own replace group with a distinct key, so a
                            // status change swaps in a new subtree instead of reusing the previous
                            // branch's slots.
                            cs2.startReplaceGroup(-498616300);
                            ModifierChain buttonWidth = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.n(LayoutModifier.INSTANCE, 420.0F, 1), 1.0F);
                            BoxPolicy buttonPolicy = BoxLayouts.boxMeasurePolicy(buttonAlignment, false);
                            int compositionHash3 = cs2.compoundKeyHash;
                            LocalsMap localDensity3 = cs2.currentLocals();
                            ModifierChain buttonMods = ComposeHelpers.materializeModifier(cs2, buttonWidth);
                            cs2.startNode();
                            if (cs2.inserting) {
                                cs2.createNode(setBlock);
                            } else {
                                cs2.useNode();
                            }
                            NodeUpdates.set(cs2, currentCompositionSetter, buttonPolicy);
                            NodeUpdates.set(cs2, densitySetter, localDensity3);
                            if (cs2.inserting || !Intrinsics.areEqual(cs2.rememberedValue(), compositionHash3)) {
                                StringConcatKt.updateKeyHash(compositionHash3, cs2, compositionHash3, compositionSetter);
                            }
                            NodeUpdates.set(cs2, modifierSetter, buttonMods);
                            // The label is account_upgrade for GUEST and auth_sign_in otherwise.
                            // The button receives both !z2 and z2, so the busy flag flips these
                            // two states together, and a click runs the sign-in action.
                            ScopeFactory.PrimaryButton(StringResources.getStringResource(accountUpgradeStatus == AccessStatus.GUEST ? R.string.account_upgrade : R.string.auth_sign_in, cs2), !z2, z2, onSignInLambda, cs2, 0);
                            // The first close ends the button's box node and the second ends the
                            // replace group; reversing them would unbalance the group stack.
                            cs2.endGroup(true);
                            cs2.endGroup(false);
                            break;
                        case 2:
                        case 3:
                            cs2.startReplaceGroup(1723231211);
                            AccessStatus checkFailed = AccessStatus.CONFIRMATION_FAILED;
                            // CONFIRMATION_FAILED shows the check-failed text in the error colour,
                            // while the other status in this pair shows the checking text in the
                            // secondary colour.
                            DeviceUiKt.BodyText(StringResources.getStringResource(accountUpgradeStatus == checkFailed ? R.string.room_access_check_failed : R.string.room_access_checking, cs2), null, accountUpgradeStatus == checkFailed ? ColorTokens.error : ColorTokens.textSecondary, 3, cs2, 0, 2);
                            // Busy shows only a spinner. When idle, a retry button is shown that
                            // runs the reset action, so no retry can start while a check is in
                            // progress.
                            if (z2) {
                                cs2.startReplaceGroup(-498587055);
                                ProgressIndicators.Circular(null, ColorTokens.accent, 0.0F, 0L, 0, cs2, 48, 29);
                                cs2.endGroup(false);
                            } else {
                                cs2.startReplaceGroup(-498584352);
                                ModifierChain retryModifier = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.n(LayoutModifier.INSTANCE, 420.0F, 1), 1.0F);
                                BoxPolicy retryPolicy = BoxLayouts.boxMeasurePolicy(buttonAlignment, false);
                                int compositionHash4 = cs2.compoundKeyHash;
                                LocalsMap localDensity4 = cs2.currentLocals();
                                ModifierChain retryMods = ComposeHelpers.materializeModifier(cs2, retryModifier);
                                cs2.startNode();
                                if (cs2.inserting) {
                                    cs2.createNode(setBlock);
                                } else {
                                    cs2.useNode();
                                }
                                NodeUpdates.set(cs2, currentCompositionSetter, retryPolicy);
                                NodeUpdates.set(cs2, densitySetter, localDensity4);
                                if (cs2.inserting || !Intrinsics.areEqual(cs2.rememberedValue(), compositionHash4)) {
                                    StringConcatKt.updateKeyHash(compositionHash4, cs2, compositionHash4, compositionSetter);
                                }
                                NodeUpdates.set(cs2, modifierSetter, retryMods);
                                // The retry button always receives true and false, because it only
                                // exists while the flag is false.
                                ScopeFactory.PrimaryButton(StringResources.getStringResource(R.string.pass_retry, cs2), true, false, onResetAccount, cs2, 432);
                                cs2.endGroup(true);
                                cs2.endGroup(false);
                            }
                            // Closes the replace group shared by the two checking statuses, after
                            // the inner spinner or retry group has already been closed.
                            cs2.endGroup(false);
                            break;
                        case 4:
                            // Even with no content, the group is opened and closed so the branch
                            // keeps its own slot key.
                            cs2.startReplaceGroup(-498576189);
                            cs2.endGroup(false);
                            break;
                        // Any other ordinal closes its group, reports through
                        // Failures.unexpectedBranch and returns null instead of the unit value.
                        default:
                            cs2.startReplaceGroup(-498618114);
                            cs2.endGroup(false);
                            Failures.unexpectedBranch();
                            return null;
                    }
                    // Closes the inner 560-bounded column. A 104 spacer then leaves room at the
                    // bottom before the outer card column is closed.
                    cs2.endGroup(true);
                    ModifierChain bottomPaddingModifier = androidx.compose.foundation.layout.d.d(LayoutModifier.INSTANCE, 104.0F);
                    SpacerComposables.Spacer(cs2, bottomPaddingModifier);
                    cs2.endGroup(true);
                }
                return unit;
            default:
                // In the room list, the flag disables both the row clicks and the action button,
                // and the room-selection callback receives the chosen room.
                List publicRooms = (List) this.state;
                Function0 onResetAccount2 = (Function0) this.function;
                boolean z3 = this.flag;
                Function1 onRoomSelect = (Function1) this.extra;
                SectionScope SectionBoxScope = (SectionScope) arg;
                ComposerState cs3 = (ComposerState) composer;
                int intValue3 = ((Integer) i).intValue();
                Intrinsics.checkNotNullParameter(SectionBoxScope, "$this$SectionBoxScope");
                if ((((intValue3 & 6) == 0 ? (cs3.changed(SectionBoxScope) ? 4 : 2) | intValue3 : intValue3) & 19) == 18 && cs3.isSkipping()) {
                    cs3.skipToGroupEnd();
                } else {
                    ComposerState composer4 = cs3;
                    // One replace group wraps the whole loop so the varying number of rows sits
                    // inside a single group, which is closed after the loop.
                    composer4.startReplaceGroup(1036947935);
                    for (PublicRoom room : (Iterable<PublicRoom>) publicRooms) {
                        // Each row fills the width and is clipped to corners of radius 8 before
                        // the click modifier is added, so the click ripple stays inside the
                        // rounded shape.
                        ModifierChain cardModifier = ClipModifiers.clip(androidx.compose.foundation.layout.d.c(LayoutModifier.INSTANCE, 1.0F), CornerShapes.rounded(8.0F));

                        boolean isEnabled = !z3;
                        // The click handler is rebuilt only when the callback or this room
                        // changed, or when the slot is still empty. Otherwise the remembered
                        // handler is reused, which keeps the modifier stable across
                        // recompositions.
                        boolean isClickEnabled = composer4.changed(onRoomSelect) | composer4.changed(room);

                        Object clickHandler = composer4.rememberedValue();
                        if (isClickEnabled || clickHandler == EmptySlot.EMPTY) {
                            clickHandler = new PanelFooterHandler(onRoomSelect, 18, room);
                            composer4.updateRememberedValue(clickHandler);
                        }
                        // Wraps the clipped row in a click modifier that is enabled only while the
                        // flag is false and runs the remembered handler. The result is then padded
                        // by 8.
                        ModifierChain clickableModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.e(cardModifier, isEnabled, null, null, (Function0) clickHandler, 6), 0.0F, 8.0F, 1);

                        RowPolicy rowArr = RowLayouts.rowMeasurePolicy(Arrangements.roomRow, MotionTokens.itemRowAlignment, composer4, 48);
                        int compositionHash6 = composer4.compoundKeyHash;
                        LocalsMap localDensity6 = composer4.currentLocals();
                        ModifierChain rowMods = ComposeHelpers.materializeModifier(composer4, clickableModifier);
                        UiNode.COMPANION.getClass();
                        NodeConstructor setBlock2 = NodeSetters.CONSTRUCTOR;
                        composer4.startNode();
                        if (composer4.inserting) {
                            composer4.createNode(setBlock2);
                        } else {
                            composer4.useNode();
                        }
                        NodeUpdates.set(composer4, NodeSetters.SET_MEASURE_POLICY, rowArr);
                        NodeUpdates.set(composer4, NodeSetters.SET_LOCALS, localDensity6);
                        NodeUpdate keyHashSetter6 = NodeSetters.SET_KEY_HASH;
                        if (composer4.inserting || !Intrinsics.areEqual(composer4.rememberedValue(), compositionHash6)) {
                            StringConcatKt.updateKeyHash(compositionHash6, composer4, compositionHash6, keyHashSetter6);
                        }
                        NodeUpdates.set(composer4, NodeSetters.SET_MODIFIER, rowMods);

                        // The icon is built once and cached for later compositions
                        VectorIcon svgIcon = SyncUiKt.bluetoothIcon;
                        if (svgIcon == null) {
                            // Describes a 24 by 24 vector named Rounded.Groups, made of six closed
                            // sub-paths filled with one solid brush.
                            IconBuilder iconBuilder = new IconBuilder("Rounded.Groups", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int blendMode = BlendConstants.DEFAULT;
                            PathDataBuilder path = StringConcatKt.pathStartingAt(12.0f, 12.75f);
                            path.relativeCurveTo(1.63f, 0.0f, 3.07f, 0.39f, 4.24f, 0.9f);
                            path.relativeCurveTo(1.08f, 0.48f, 1.76f, 1.56f, 1.76f, 2.73f);
                            path.lineTo(18.0f, 17.0f);
                            path.relativeCurveTo(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
                            path.horizontalLineTo(7.0f);
                            path.relativeCurveTo(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                            path.relativeLineTo(0.0f, -0.61f);
                            path.relativeCurveTo(0.0f, -1.18f, 0.68f, -2.26f, 1.76f, -2.73f);
                            path.curveTo(8.93f, 13.14f, 10.37f, 12.75f, 12.0f, 12.75f);
                            path.close();
                            path.moveTo(4.0f, 13.0f);
                            path.relativeCurveTo(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                            path.relativeCurveTo(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                            path.relativeReflectiveCurveTo(-2.0f, 0.9f, -2.0f, 2.0f);
                            path.curveTo(2.0f, 12.1f, 2.9f, 13.0f, 4.0f, 13.0f);
                            path.close();
                            path.moveTo(5.13f, 14.1f);
                            path.curveTo(4.76f, 14.04f, 4.39f, 14.0f, 4.0f, 14.0f);
                            path.relativeCurveTo(-0.99f, 0.0f, -1.93f, 0.21f, -2.78f, 0.58f);
                            path.curveTo(0.48f, 14.9f, 0.0f, 15.62f, 0.0f, 16.43f);
                            path.lineTo(0.0f, 17.0f);
                            path.relativeCurveTo(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                            path.relativeLineTo(3.5f, 0.0f);
                            path.relativeVerticalLineTo(-1.61f);
                            path.curveTo(4.5f, 15.56f, 4.73f, 14.78f, 5.13f, 14.1f);
                            path.close();
                            path.moveTo(20.0f, 13.0f);
                            path.relativeCurveTo(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                            path.relativeCurveTo(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                            path.relativeReflectiveCurveTo(-2.0f, 0.9f, -2.0f, 2.0f);
                            path.curveTo(18.0f, 12.1f, 18.9f, 13.0f, 20.0f, 13.0f);
                            path.close();
                            path.moveTo(24.0f, 16.43f);
                            path.relativeCurveTo(0.0f, -0.81f, -0.48f, -1.53f, -1.22f, -1.85f);
                            path.curveTo(21.93f, 14.21f, 20.99f, 14.0f, 20.0f, 14.0f);
                            path.relativeCurveTo(-0.39f, 0.0f, -0.76f, 0.04f, -1.13f, 0.1f);
                            path.relativeCurveTo(0.4f, 0.68f, 0.63f, 1.46f, 0.63f, 2.29f);
                            path.verticalLineTo(18.0f);
                            path.relativeLineTo(3.5f, 0.0f);
                            path.relativeCurveTo(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                            path.lineTo(24.0f, 16.43f);
                            path.close();
                            path.moveTo(12.0f, 6.0f);
                            path.relativeCurveTo(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f);
                            path.relativeCurveTo(0.0f, 1.66f, -1.34f, 3.0f, -3.0f, 3.0f);
                            path.relativeReflectiveCurveTo(-3.0f, -1.34f, -3.0f, -3.0f);
                            path.curveTo(9.0f, 7.34f, 10.34f, 6.0f, 12.0f, 6.0f);
                            path.close();
                            IconBuilder.addPath(iconBuilder, path.nodes, new SolidBrush(ColorValues.DEFAULT));
                            svgIcon = iconBuilder.build();
                            // Storing the built icon in the static field means later rows and
                            // later compositions skip the path building.
                            SyncUiKt.bluetoothIcon = svgIcon;
                        }
                        // Each row shows the icon at size 18 in the muted tint, followed by a
                        // horizontal spacer of 8.
                        IconComposables.Icon(svgIcon, null, androidx.compose.foundation.layout.d.i(LayoutModifier.INSTANCE, 18.0F), ColorTokens.iconMuted, composer4, 3504, 0);
                        SpacerComposables.Spacer(composer4, androidx.compose.foundation.layout.d.m(LayoutModifier.INSTANCE, 8.0F));

                        PublicRoom roomItem = room;
                        long ownerTextColor = ColorTokens.textPrimary;
                        ButtonStyles buttonStyles = ButtonStyles.INSTANCE;
                        // The room name takes the row's remaining width through the weight
                        // modifier, so the row's later children sit after the name.
                        TextButtonComposables.Text(roomItem.name, LayoutWeights.weight(), ownerTextColor, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, ButtonStyles.labelStyle(composer4), composer4, 384, 3120, 55288);
                        // Joins owner and details with a middle dot, for example owner "host" and
                        // details "3 online" give "host · 3 online".
                        String subStats = roomItem.owner + " · " + roomItem.details;
                        TextButtonComposables.Text(subStats, null, ColorTokens.textMuted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ButtonStyles.captionStyle(composer4), composer4, 384, 0, 65530);
                        // Closes this room's row node. The loop's replace group stays open until
                        // every room has been emitted.
                        composer4.endGroup(true);
                    }
                    composer4.endGroup(false);
                    String noticeText = StringResources.getStringResource(R.string.nornerix_link_public_rooms_note, composer4);
                    ButtonStyles buttonStyles2 = ButtonStyles.INSTANCE;
                    // After the list, a full-width muted caption with a small offset of 4 explains
                    // the public rooms.
                    TextButtonComposables.Text(noticeText, androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d.c(LayoutModifier.INSTANCE, 1.0F), 0.0F, 4.0F, 0.0F, 0.0F, 13), ColorTokens.textMuted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ButtonStyles.captionStyle(composer4), composer4, 432, 0, 65528);
                    ColumnAlignment motionType2 = MotionTokens.horizontalCenter;
                    ModifierChain fillAndTargetModifier = SectionBoxScope.align(LayoutModifier.INSTANCE, motionType2);
                    boolean isDetailEnabled = !z3;
                    // The action button is centered in the section scope, runs the reset action,
                    // and is enabled only while the flag is false.
                    FlowUtil.ActionButton(onResetAccount2, fillAndTargetModifier, isDetailEnabled, null, null, null, ListUtil.publicRoomsAction, composer4, 805306368, 504);
                }
                return unit;
        }
    }

    /**
     * Builds any variant from the index. The Function0 always goes to the function field and the
     * callback to extra, so case 1 expects a Function0 there and the default case a Function1.
     */
    public RoomAccessLambda(Object obj, boolean z, Function0 function0, kotlin.Function callback, int i) {
        this.caseIndex = i;
        this.state = obj;
        this.flag = z;
        this.function = function0;
        this.extra = callback;
    }
}
