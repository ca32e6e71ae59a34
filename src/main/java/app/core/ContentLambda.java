/*
 * Holds one of nine three-argument bodies, chosen by kind, and runs it against captured each time
 * invoke is called. Kinds 0, 1, 3, 5, 6, 7 and the default are UI content. For these the first
 * argument is a layout scope, the second is the ComposerState that records the emitted tree, and
 * the third is an Integer of change flags. Kinds 2, 4 and 8 take a Throwable, a value and a
 * CoroutineContext, and act on the captured handler, mutex or handle. Every body returns Unit, and
 * no body keeps state between calls.
 */
package app.core;

import com.nornerix.app.MainActivity;
import com.nornerix.app.browser.model.DetectedVideo;
import com.segaiteam.sync.R;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.DisposableHandle;

public final class ContentLambda implements Function3 {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    /**
     * The object the selected body works on. Its runtime type has to fit kind: ValueState for 0,
     * ActionColors for 1, Function1 for 2, MainActivity for 3, MutexLock for 4, PolicyDocument for
     * 5, SyncDevice for 6, a List of SyncDevice for 7, DisposableHandle for 8 and DetectedVideo
     * otherwise. A mismatch makes the cast in invoke throw ClassCastException.
     */
    public final Object captured;

    /**
     * Fixes kind to 4 and captures mutex, so invoking this instance releases that mutex.
     */
    public ContentLambda(MutexLock mutex, LockWaiter waiter) {
        this.kind = 4;
        this.captured = mutex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        // Starting modifier that kinds 5, 6 and 7 build their layout modifiers from.
        BaseModifier modifier = BaseModifier.INSTANCE;
        Unit result = Unit.INSTANCE;
        Object captured = this.captured;
        switch (kind) {
            case 0: {
                ValueState state = (ValueState) captured;
                VisibilityScope scope = (VisibilityScope) obj;
                ComposerState composer = (ComposerState) obj2;
                ((Integer) obj3).getClass();
                // The getClass calls on scope and on the change-flag Integer keep no result; they
                // only make a null argument throw NullPointerException before anything is emitted.
                scope.getClass();
                // Reads state every time this content runs and passes its current Boolean to
                // ToggleIndicator.
                ToggleIndicator.content((Boolean) state.getValue(), null, composer, 0);
                return result;
            }
            case 1: {
                ActionColors colors = (ActionColors) captured;
                RowContext scope = (RowContext) obj;
                ComposerState composer = (ComposerState) obj2;
                // changed carries the caller's change flags, and only its 0x11 bits are tested
                // here.
                int changed = (Integer) obj3;
                scope.getClass();
                // Bit pattern 0x11 == 16 means nothing changed, so the group may be skipped.
                if ((changed & 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Draws the localized cancel string in the captured colors' text color, using
                    // the label text style.
                    TextViews.text(StringResources.stringResource(R.string.common_cancel, composer), null, colors.textColor, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, ButtonStyles.labelStyle(composer), composer, 0, 1572864, 65530);
                }
                return result;
            }
            case 2: {
                Function1 handler = (Function1) captured;
                Throwable error = (Throwable) obj;
                CoroutineContext context = (CoroutineContext) obj3;
                // Forwards only the cause to handler; the second argument and the context are not
                // used.
                handler.invoke(error);
                return result;
            }
            case 3: {
                MainActivity activity = (MainActivity) captured;
                VisibilityScope scope = (VisibilityScope) obj;
                ComposerState composer = (ComposerState) obj2;
                ((Integer) obj3).getClass();
                int stability = MainActivity.DEFAULT_FLAGS;
                scope.getClass();
                boolean changed = composer.changed(activity);
                Object action = composer.rememberedValue();
                // A new ActivityAction is built and remembered only when composer.changed reports
                // activity as changed or nothing has been remembered yet (ComposerSentinel.EMPTY).
                // Otherwise the stored action is reused, so actionButton receives the same
                // Function0 across runs.
                if (changed || action == ComposerSentinel.EMPTY) {
                    action = new ActivityAction(activity, 0);
                    composer.updateRememberedValue(action);
                }
                ActionViews.actionButton((Function0) action, composer, 0);
                return result;
            }
            case 4: {
                MutexLock mutex = (MutexLock) captured;
                Throwable error = (Throwable) obj;
                Unit value = (Unit) obj2;
                CoroutineContext context = (CoroutineContext) obj3;
                // All three arguments are ignored: the owner slot is reset to null first, then the
                // mutex is unlocked without an owner.
                MutexLock.OWNER.set(mutex, null);
                mutex.unlock(null);
                return result;
            }
            case 5: {
                PolicyDocument panel = (PolicyDocument) captured;
                ColumnContext scope = (ColumnContext) obj;
                ComposerState composer = (ComposerState) obj2;
                int changed = (Integer) obj3;
                scope.getClass();
                // As in kind 1, a skippable call emits nothing; otherwise the captured panel is
                // shown in a PolicyWebView.
                if ((changed & 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposeHelpers.PolicyWebView(panel, androidx.compose.foundation.layout.d.b(
                            androidx.compose.foundation.layout.d.c(modifier, 1.0F), 0.95F), composer, 48);
                }
                return result;
            }
            case 6: {
                SyncDevice entry = (SyncDevice) captured;
                RowContext scope = (RowContext) obj;
                ComposerState composer = (ComposerState) obj2;
                int changed = (Integer) obj3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Shows the label of the device's kind as a single text element.
                    TextViews.text(entry.kind.label(), androidx.compose.foundation.layout.d.c(modifier, 1.0F), 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068);
                }
                return result;
            }
            case 7: {
                Iterable entries = (List) captured;
                ColumnContext scope = (ColumnContext) obj;
                ComposerState composer = (ComposerState) obj2;
                int changed = (Integer) obj3;
                UiFunction alignment = UiFunction.defaultAlignment;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Emits one row per device, in list order; an empty list emits nothing.
                    for (SyncDevice entry : (Iterable<SyncDevice>) entries) {
                        SyncKind source = entry.kind;
                        SyncKind iconSource = entry.kind;
                        int count = entry.levelPercent;
                        // MIRROR devices get a fixed packed color and every other kind gets
                        // AppColors.PRIMARY. The same color feeds the icon, the dot, the count
                        // text and the level bar.
                        long color = source == SyncKind.MIRROR ? ColorValues.pack((int) 4284724735L) : AppColors.PRIMARY;
                        // Outer row: 8.0F spacing between children, with children centered
                        // vertically.
                        SpacedArrangement rowSpacing = new SpacedArrangement(8.0F, true, alignment);
                        VerticalAlignment centerVertically = Alignments.CENTER_VERTICAL;
                        RowPolicy rowPolicy = RowLayout.rowPolicy(rowSpacing, centerVertically, composer, 54);
                        // The key hash and locals are captured before startNode, then written into
                        // the node below together with the materialized modifier.
                        int rowKeyHash = composer.compoundKeyHash;
                        LocalsMap rowLocals = composer.currentLocals();
                        UiModifier rowModifier = ModifierMaterializer.materialize(composer, modifier);
                        ComposeNodeCompanion.INSTANCE.getClass();
                        NodeFactory factory = UiNodeOps.CONSTRUCTOR;
                        composer.startNode();
                        // A node is created only while the composer is inserting; on later runs
                        // the existing node is reused in place.
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeLambdas setPolicy = UiNodeOps.SET_MEASURE_POLICY;
                        NodeUpdater.set(composer, setPolicy, rowPolicy);
                        ComposeLambdas setLocals = UiNodeOps.SET_LOCALS;
                        NodeUpdater.set(composer, setLocals, rowLocals);
                        ComposeLambdas setKeyHash = UiNodeOps.SET_KEY_HASH;
                        // The key hash is written when inserting or when the remembered value
                        // differs from rowKeyHash, so an unchanged hash causes no update.
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                            PathFactory.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                        }
                        ComposeLambdas setModifier = UiNodeOps.SET_MODIFIER;
                        NodeUpdater.set(composer, setModifier, rowModifier);
                        // First child of the row: the kind's type icon, tinted with color.
                        IconView.draw(LinkUiKt.getTypeIcon(iconSource), null,
                                androidx.compose.foundation.layout.d.i(modifier, 18.0F), color, composer, 432, 0);
                        // Second child: a column weighted within the row, with 4.0F spacing and
                        // start alignment. It holds the title row and then the level bar.
                        UiModifier columnWeight = RowContext.weighted();
                        ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(new SpacedArrangement(4.0F, true, alignment),
                                Alignments.HORIZONTAL_START, composer, 6);
                        int columnKeyHash = composer.compoundKeyHash;
                        LocalsMap columnLocals = composer.currentLocals();
                        UiModifier columnModifier = ModifierMaterializer.materialize(composer, columnWeight);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, setPolicy, columnPolicy);
                        NodeUpdater.set(composer, setLocals, columnLocals);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                            PathFactory.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                        }
                        NodeUpdater.set(composer, setModifier, columnModifier);
                        // Inner title row with children centered vertically: the title text, an
                        // optional dot and the count.
                        RowPolicy titleRowPolicy = RowLayout.rowPolicy(LayoutHelpers.startArrangement, centerVertically, composer, 48);
                        int titleKeyHash = composer.compoundKeyHash;
                        LocalsMap titleLocals = composer.currentLocals();
                        UiModifier titleModifier = ModifierMaterializer.materialize(composer, modifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, setPolicy, titleRowPolicy);
                        NodeUpdater.set(composer, setLocals, titleLocals);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), titleKeyHash)) {
                            PathFactory.updateCompositeKeyHash(titleKeyHash, composer, titleKeyHash, setKeyHash);
                        }
                        NodeUpdater.set(composer, setModifier, titleModifier);
                        // The title is the owner, a middle dot and the kind's label; for example,
                        // owner "desk" with label "Phone" gives "desk · Phone".
                        String title = entry.owner + " \u00b7 " + iconSource.label();
                        ButtonStyles typography = ButtonStyles.INSTANCE;
                        TextStyle style = ButtonStyles.captionStyle(composer);
                        long secondary = AppColors.SECONDARY_TEXT;
                        // The title takes the remaining width of the title row through
                        // RowContext.weighted, and is drawn in the secondary text color with the
                        // caption style.
                        TextViews.text(title, RowContext.weighted(), secondary, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                                style, composer, 384, 3120, 55288);
                        // Each branch opens its own replace group with a distinct key, and the
                        // single end(false) below closes whichever one was opened, so start and
                        // end pair on both paths. The dot appears only for a positive count.
                        if (count > 0) {
                            composer.startReplaceGroup(-860493526);
                            // Dot: a Box whose modifier clips to Shapes.CIRCLE and is passed
                            // color.
                            BoxComposables.Box(androidx.compose.foundation.a_2.b(ViewModelScopeKt.clip(
                                    androidx.compose.foundation.layout.d.i(
                                            androidx.compose.foundation.layout.a_2.m(modifier, 4.0F, 0.0F, 2), 5.0F),
                                    Shapes.CIRCLE), color, ScopeFactory.rectangleShape), composer, 0);
                        } else {
                            composer.startReplaceGroup(-884062237);
                        }
                        composer.end(false);
                        // The count is always shown as digits, even when it is zero or negative;
                        // for example, 0 gives "0" with no dot.
                        TextViews.text(String.valueOf(count), null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ButtonStyles.textStyle(composer), composer, 0, 1572864, 65530);
                        // The three end(true) calls close the title row, then the column once
                        // LevelBar is added, then the outer row, matching the three startNode
                        // calls in reverse. Any change to the nesting must keep them balanced.
                        composer.end(true);
                        LinkUiKt.LevelBar(count, color, composer, 0);
                        composer.end(true);
                        composer.end(true);
                    }
                }
                return result;
            }
            case 8: {
                DisposableHandle task = (DisposableHandle) captured;
                Throwable error = (Throwable) obj;
                Unit value = (Unit) obj2;
                CoroutineContext context = (CoroutineContext) obj3;
                // Disposes the captured handle whatever the cause; the value and context are
                // ignored.
                task.dispose();
                return result;
            }
            default: {
                DetectedVideo video = (DetectedVideo) captured;
                RowContext scope = (RowContext) obj;
                ComposerState composer = (ComposerState) obj2;
                int changed = (Integer) obj3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Default kind: shows the video's display title as one text element.
                    TextViews.text(video.getDisplayTitle(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 131070);
                }
                return result;
            }
        }
    }

    /**
     * Generic constructor. Nothing checks that i and obj agree, and any i outside 0–8 runs the
     * default body, which casts captured to DetectedVideo.
     */
    public ContentLambda(int i, Object obj) {
        this.kind = i;
        this.captured = obj;
    }
}
