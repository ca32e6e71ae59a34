/*
 * Renders a browser screen from a view model and also holds several independent static utilities.
 * BrowserContent turns the view model's delegates into composition state. It nests layout nodes:
 * title bar, web content with an optional empty-state panel, and a bottom column with progress,
 * address and navigation bars. After those it places an optional full-screen video player and
 * three optional dialogs. The other helpers share no state: parcel unmarshalling, packing and
 * halving of float pairs, a serial descriptor hash, HTTP status-line parsing, task result
 * delivery, ceiling division, tile-mode names and an array null check. BrowserContent must run
 * inside composition, and its group starts and ends must stay balanced.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.SemanticsConfiguration;

import com.google.android.gms.common.api.Status;
import com.nornerix.app.browser.model.BookmarkItem;
import com.nornerix.app.browser.model.URLHelper;
import com.segaiteam.sync.R;

import java.math.RoundingMode;
import java.net.ProtocolException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.xmlpull.v1.XmlPullParser;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Declared abstract and holding only static members, so callers reach everything without an
 * instance.
 */
public abstract class BrowserHelpers {
    public static String cachedText;
    public static Boolean cachedFlag;
    public static CachedValue cachedValue;

    /**
     * Emits the whole browser screen for one composition pass; when skipping is allowed and
     * neither argument changed, it skips to the group end and rebuilds nothing. Every callback
     * handed to the bars and sheets is remembered against the view model, so a new view model
     * produces fresh callbacks instead of ones bound to the old instance.
     */
    public static final void BrowserContent(BrowserViewModel viewModel, Function0 config,
            PaddingModifier modifier, ComposerState composer, int changed) {
        WebBrowserConfiguration config1 = viewModel.config;
        composer.startRestartGroup(1686139372);
        // Change bits: the view model contributes 4 when changed and 2 when unchanged (bits 0-2),
        // the config 32 or 16 (bits 4-6), OR'd with the caller's bits.
        int dirty = changed | (composer.changed(viewModel) ? 4 : 2) | (composer.changed(config) ? 32 : 16);
        // Skip is possible only when the masked bits equal 146 = 128 + 16 + 2: both arguments
        // unchanged and bit 128 set by the caller. Example: changed = 128 with nothing changed
        // gives 146, so skipping may happen; a changed view model gives 4 instead of 2 and the
        // masked value is 144, which forces a full run.
        if ((dirty & 0x93) != 146 || !composer.skipping()) {
            // Context captured by the two ActionTask callbacks; it is also one of their remember
            // keys.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            BrowserTheme parcel = config1.theme;
            // Each delegate becomes a state value read below; these calls take the composer, so
            // their count and order must not change between compositions or remembered slots would
            // be matched to the wrong call.
            StateValue rememberFlowValue = ComposeHelpers.rememberFlowValue(viewModel.addressDelegate, composer);
            MutableStateValue rememberFlowValue2 = ComposeHelpers.rememberFlowValue(viewModel.pageUrlDelegate, composer);
            StateValue rememberFlowValue3 = ComposeHelpers.rememberFlowValue(viewModel.titleDelegate, composer);
            StateValue rememberFlowValue4 = ComposeHelpers.rememberFlowValue(viewModel.loadingDelegate, composer);
            StateValue rememberFlowValue5 = ComposeHelpers.rememberFlowValue(viewModel.progressDelegate, composer);
            StateValue rememberFlowValue6 = ComposeHelpers.rememberFlowValue(viewModel.canGoBackDelegate, composer);
            StateValue rememberFlowValue7 = ComposeHelpers.rememberFlowValue(viewModel.canGoForwardDelegate, composer);
            StateValue rememberFlowValue8 = ComposeHelpers.rememberFlowValue(viewModel.detectedCountDelegate, composer);
            StateValue rememberFlowValue9 = ComposeHelpers.rememberFlowValue(viewModel.pendingCountDelegate, composer);
            MutableStateValue rememberFlowValue10 = ComposeHelpers.rememberFlowValue(viewModel.detectedVideosDelegate, composer);
            MutableStateValue rememberFlowValue11 = ComposeHelpers.rememberFlowValue(viewModel.useDesktopModeDelegate, composer);
            StateValue rememberFlowValue12 = ComposeHelpers.rememberFlowValue(viewModel.isDownloadingDelegate, composer);
            StateValue rememberFlowValue13 = ComposeHelpers.rememberFlowValue(viewModel.isPlayingDelegate, composer);
            StateValue rememberFlowValue14 = ComposeHelpers.rememberFlowValue(viewModel.isSavingDelegate, composer);
            StateValue rememberFlowValue15 = ComposeHelpers.rememberFlowValue(viewModel.hasErrorDelegate, composer);
            MutableStateValue rememberFlowValue16 = ComposeHelpers.rememberFlowValue(viewModel.lastMessageDelegate, composer);
            StateValue rememberFlowValue17 = ComposeHelpers.rememberFlowValue(viewModel.isFullscreenDelegate, composer);
            StateValue rememberFlowValue18 = ComposeHelpers.rememberFlowValue(viewModel.selectedVideoDelegate, composer);
            StateValue rememberFlowValue19 = ComposeHelpers.rememberFlowValue(viewModel.selectedQualityDelegate, composer);
            StateValue rememberFlowValue20 = ComposeHelpers.rememberFlowValue(viewModel.errorMessageDelegate, composer);
            StateValue rememberFlowValue21 = ComposeHelpers.rememberFlowValue(viewModel.isMutedDelegate, composer);
            StateValue rememberFlowValue22 = ComposeHelpers.rememberFlowValue(viewModel.downloadProgressDelegate, composer);
            StateValue rememberFlowValue23 = ComposeHelpers.rememberFlowValue(viewModel.bookmarksDelegate, composer);
            StateValue rememberFlowValue24 = ComposeHelpers.rememberFlowValue(viewModel.historyGroupsDelegate, composer);
            // Messages resolved once per pass and handed to the web content, the bookmark handler,
            // the link task and the desktop-mode toggle.
            String stringResource = ResourceHelpers.getStringResource(R.string.web_ai_play, composer);
            String stringResource2 = ResourceHelpers.getStringResource(R.string.web_link_copied, composer);
            String stringResource3 = ResourceHelpers.getStringResource(R.string.web_bookmark_added, composer);
            String stringResource4 = ResourceHelpers.getStringResource(R.string.web_desktop_mode_on, composer);
            String stringResource5 = ResourceHelpers.getStringResource(R.string.web_mobile_mode_on, composer);
            // Badge number for the title bar is the larger of the detected and pending counts.
            // Example: detected 3, pending 5 gives 5.
            int max = Math.max(((Number) rememberFlowValue8.getValue()).intValue(),
                    ((Number) rememberFlowValue9.getValue()).intValue());
            // A page counts as blank when its URL is blank or exactly "about:blank"; this flag
            // picks the title text and whether the empty-state panel is shown.
            boolean isBlankPage = TextChecks.isBlank((String) rememberFlowValue2.getValue())
                    || Intrinsics.areEqual((String) rememberFlowValue2.getValue(), "about:blank");
            // The slot holds the sentinel only on the first composition, so this boolean state is
            // created once, starts false and survives recompositions. The address bar reads it as
            // its second flag and changes it through the StateSetter below.
            Object rememberedValue = composer.rememberedValue();
            SlotKey empty = EmptySlot.empty;
            if (rememberedValue == empty) {
                rememberedValue = ComposeHelpers.createMutableState(Boolean.FALSE, SnapshotPolicies.StructuralEquality);
                composer.updateRememberedValue(rememberedValue);
            }
            MutableStateValue rememberModifier = (MutableStateValue) rememberedValue;
            // Back handling is enabled only when not in full screen and the page can go back.
            boolean backEnabled = !((Boolean) rememberFlowValue17.getValue()).booleanValue()
                    && ((Boolean) rememberFlowValue6.getValue()).booleanValue();
            boolean changed2 = composer.changed(viewModel);
            Object rememberedValue2 = composer.rememberedValue();
            // Rebuilt when the view model changes or on first composition; otherwise the stored
            // action is reused.
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new ViewModelAction(viewModel, 0);
                composer.updateRememberedValue(rememberedValue2);
            }
            PanelDivider.backHandler(backEnabled, (Function0) rememberedValue2, composer, 0, 0);
            // One fill element is shared by the outer box, the background box, the web content and
            // the empty-state box.
            FillElement fillElement = androidx.compose.foundation.layout.d.c;
            PaddingModifier outerModifier = modifier.then(fillElement);
            BoxPolicy measurePolicy = BoxLayouts.boxPolicy(MotionTokens.topStart, false);
            // Node emission follows a fixed order that repeats for every layout node below.
            // Capture the key hash and local scope, materialize the modifier, then start a
            // reusable node. Create it when inserting or reuse the existing one, then set the
            // policy, scope, key hash and modifier. Each node opened here must be closed later by
            // endGroup(true).
            int compositeKeyHash = composer.compositeKeyHash;
            CompositionScope compositionScope = composer.currentCompositionLocalScope();
            PaddingModifier genericModifier = ModifierSupport.materialize(composer, outerModifier);
            ComposeNode.companion.getClass();
            ComposeNodeFactory factory = ComposeNodeOps.nodeFactory;
            composer.startReusableNode();

            if (composer.inserting) composer.createNode(factory);
            else composer.useNode();
            NodeUpdater setMeasurePolicy = ComposeNodeOps.setMeasurePolicy;
            KindSupport.update(composer, setMeasurePolicy, measurePolicy);
            NodeUpdater setDensity = ComposeNodeOps.setCompositionScope;
            KindSupport.update(composer, setDensity, compositionScope);
            NodeUpdater setReconcile = ComposeNodeOps.setCompositeKeyHash;
            // The key hash is written only on insertion or when it differs from the stored value,
            // which avoids redundant node updates.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                ComposeGroups.applyKeyHash(compositeKeyHash, composer, compositeKeyHash, setReconcile);
            }
            NodeUpdater setModifier = ComposeNodeOps.setModifier;
            KindSupport.update(composer, setModifier, genericModifier);

            // Second box combines the fill element with the theme's background colour and a
            // rectangle shape.
            PaddingModifier backgroundModifier =
                    androidx.compose.foundation.a_2.b(
                            fillElement, parcel.background,
                            Shapes.rectangle);
            BoxPolicy backgroundPolicy = BoxLayouts.boxPolicy(MotionTokens.topStart, false);
            int compositeKeyHash2 = composer.compositeKeyHash;
            CompositionScope compositionScope_2 = composer.currentCompositionLocalScope();
            PaddingModifier backgroundNodeModifier = ModifierSupport.materialize(composer, backgroundModifier);
            composer.startReusableNode();

            if (composer.inserting) composer.createNode(factory);
            else composer.useNode();
            KindSupport.update(composer, setMeasurePolicy, backgroundPolicy);
            KindSupport.update(composer, setDensity, compositionScope_2);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash2)) {
                ComposeGroups.applyKeyHash(compositeKeyHash2, composer, compositeKeyHash2, setReconcile);
            }
            KindSupport.update(composer, setModifier, backgroundNodeModifier);

            // Column that stacks the title bar above the weighted content box.
            PaddingModifier columnModifier = KindSupport.withSafePadding(fillElement);
            ColumnPolicy measurePolicy_2 = FlowLayouts.columnPolicy(Arrangements.top, MotionTokens.start,
                    composer, 0);
            int compositeKeyHash3 = composer.compositeKeyHash;
            CompositionScope compositionScope_3 = composer.currentCompositionLocalScope();
            PaddingModifier columnNodeModifier = ModifierSupport.materialize(composer, columnModifier);
            composer.startReusableNode();

            if (composer.inserting) composer.createNode(factory);
            else composer.useNode();

            KindSupport.update(composer, setMeasurePolicy, measurePolicy_2);
            KindSupport.update(composer, setDensity, compositionScope_3);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash3)) {
                ComposeGroups.applyKeyHash(compositeKeyHash3, composer, compositeKeyHash3, setReconcile);
            }
            KindSupport.update(composer, setModifier, columnNodeModifier);

            // Both branches open a group under distinct keys, so switching between a blank page
            // and a loaded page is treated as replacing that group rather than reusing its slots.
            String title;
            if (isBlankPage) {
                title = ComposeGroups.groupedString(composer, -492771504, R.string.browser_title, composer, false);
            } else {
                composer.startReplaceGroup(-492770125);
                composer.endGroup(false);
                title = (String) rememberFlowValue3.getValue();
            }

            boolean changed3 = composer.changed(viewModel);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == empty) {
                rememberedValue3 = new ViewModelAction(viewModel, 1);
                composer.updateRememberedValue(rememberedValue3);
            }
            // The mask shifts the config's change bits (16 or 32) three places into the
            // third-parameter position. Example: 32 << 3 = 256, which lies within 0x380.
            BrowserBars.TitleBar(title, max, config,
                    (Function0) rememberedValue3, parcel, null,
                    composer, dirty << 3 & 0x380);

            // Weight 1.0 makes this box take the column height left after the title bar.
            PaddingModifier weightedModifier = ComposeUtil.toModifier(
                    androidx.compose.foundation.layout.d.c(
                            ColumnScopeHelpers.weight(LayoutModifier.empty),
                            1.0f));
            BoxPolicy measurePolicy_3 = BoxLayouts.boxPolicy(MotionTokens.topStart, false);
            int compositeKeyHash4 = composer.compositeKeyHash;
            CompositionScope compositionScope_4 = composer.currentCompositionLocalScope();
            PaddingModifier weightedNodeModifier = ModifierSupport.materialize(composer, weightedModifier);
            composer.startReusableNode();

            if (composer.inserting) composer.createNode(factory);
            else composer.useNode();

            KindSupport.update(composer, setMeasurePolicy, measurePolicy_3);
            KindSupport.update(composer, setDensity, compositionScope_4);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash4)) {
                ComposeGroups.applyKeyHash(compositeKeyHash4, composer, compositeKeyHash4, setReconcile);
            }
            KindSupport.update(composer, setModifier, weightedNodeModifier);

            // Forwards only the view model's change bits (dirty & 0xe) plus constant bits 0xc00.
            BrowserWebView.WebContent(viewModel, config1, stringResource,
                    ComposeUtil.toModifier(fillElement),
                    composer, dirty & 0xe | 0xc00);

            androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a_3;
            if (isBlankPage && !((Boolean) rememberFlowValue4.getValue()).booleanValue()) {
                composer.startReplaceGroup(1018106024);
                BoxPolicy measurePolicy_4 = BoxLayouts.boxPolicy(MotionTokens.topStart, false);
                int compositeKeyHash5 = composer.compositeKeyHash;

                CompositionScope compositionScope_5 = composer.currentCompositionLocalScope();
                PaddingModifier emptyStateModifier = ModifierSupport.materialize(composer, fillElement);
                composer.startReusableNode();

                if (composer.inserting) composer.createNode(factory);
                else composer.useNode();

                KindSupport.update(composer, setMeasurePolicy, measurePolicy_4);
                KindSupport.update(composer, setDensity, compositionScope_5);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash5)) {
                    ComposeGroups.applyKeyHash(compositeKeyHash5, composer, compositeKeyHash5, setReconcile);
                }
                KindSupport.update(composer, setModifier, emptyStateModifier);

                Backdrops.decoration(boxScope.b(), false, BrowserLambdas.emptyIllustration, composer, 384, 2);

                // The hint column scrolls vertically, so its text stays reachable when it is
                // taller than the box.
                PaddingModifier scrollModifier = ScrollSupport.verticalScroll(
                        androidx.compose.foundation.layout.a_2.l(
                                fillElement, 24.0f, 100.0f),
                        ScrollSupport.rememberScrollState(composer));

                // Children are spaced 12 apart and centred horizontally.
                ColumnPolicy measurePolicy_5 = FlowLayouts.columnPolicy(
                        new SpacedArrangement(12.0f, false,
                                new SpacingSpec(2, 27)),
                        MotionTokens.centerHorizontally,
                        composer, 54);

                int compositeKeyHash6 = composer.compositeKeyHash;

                CompositionScope compositionScope_6 = composer.currentCompositionLocalScope();
                PaddingModifier scrollNodeModifier = ModifierSupport.materialize(composer, scrollModifier);
                composer.startReusableNode();

                if (composer.inserting) composer.createNode(factory);
                else composer.useNode();

                KindSupport.update(composer, setMeasurePolicy, measurePolicy_5);
                KindSupport.update(composer, setDensity, compositionScope_6);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash6)) {
                    ComposeGroups.applyKeyHash(compositeKeyHash6, composer, compositeKeyHash6, setReconcile);
                }
                KindSupport.update(composer, setModifier, scrollNodeModifier);

                String str3 = ResourceHelpers.getStringResource(
                        R.string.browser_enter_url, composer);

                TextButtonComposables.Text(str3, null,
                        ColorTokens.hint, 0L, null, null,
                        0L, new ButtonTextSpec(3), 0L, 0,
                        false, 0, 0, TextStyles.body,
                        composer, 384, 1572864, 65018);

                DeviceUiKt.BodyText(
                        ResourceHelpers.getStringResource(
                                R.string.browser_empty_hint, composer),
                        null, 0L, 3, composer, 0, 6);

                // Closes the scroll column and then the empty-state box, in reverse order of
                // opening.
                composer.endGroup(true);
                composer.endGroup(true);
            } else {
                composer.startReplaceGroup(1489763998);
            }
            composer.endGroup(false);

            // The bottom column is aligned to bottom-centre inside the weighted box and uses the
            // theme's bar colour, so it overlays the lower edge of the web content.
            PaddingModifier bottomModifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.d.c(boxScope.a(
                            LayoutModifier.empty, MotionTokens.bottomCenter),
                            1.0f),
                    parcel.barBackground, Shapes.rectangle);

            WeakHashMap weakHashMap = ViewCache.holders;
            InsetsSource navigationInsets = ComposeAccess.current(composer).navigationBars;
            InsetsSource imeInsets = ComposeAccess.current(composer).ime;
            // Navigation-bar and IME insets are paired and applied to the bottom column through
            // withInsets.
            WindowInsets2 windowInsets = new WindowInsets2(navigationInsets, imeInsets);
            InsetsSides insetsSides = InsetsDefaults.instance;

            PaddingModifier insetModifier = ModifierSupport.withInsets(bottomModifier,
                    new InsetsHandler(5, windowInsets));

            ColumnPolicy bottomPolicy = FlowLayouts.columnPolicy(Arrangements.top, MotionTokens.start,
                    composer, 0);
            int compositeKeyHash7 = composer.compositeKeyHash;

            CompositionScope compositionScope_7 = composer.currentCompositionLocalScope();
            PaddingModifier bottomNodeModifier = ModifierSupport.materialize(composer, insetModifier);
            composer.startReusableNode();

            if (composer.inserting) composer.createNode(factory);
            else composer.useNode();

            KindSupport.update(composer, setMeasurePolicy, bottomPolicy);
            KindSupport.update(composer, setDensity, compositionScope_7);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash7)) {
                ComposeGroups.applyKeyHash(compositeKeyHash7, composer, compositeKeyHash7, setReconcile);
            }
            KindSupport.update(composer, setModifier, bottomNodeModifier);

            BrowserBars.ProgressBar(((Number) rememberFlowValue5.getValue()).floatValue(),
                    (Boolean) rememberFlowValue4.getValue(),
                    parcel, null, composer, 0);

            // While editing, or when no page is loaded, the address bar shows the typed input
            String str4;
            if (((Boolean) rememberModifier.getValue()).booleanValue()
                    || (str4 = (String) rememberFlowValue2.getValue()).length() == 0) {
                str4 = (String) rememberFlowValue.getValue();
            }

            // The literal "about:blank" is never displayed; it becomes an empty string.
            String str5 = Intrinsics.areEqual(str4, "about:blank") ? null
                    : str4;
            if (str5 == null) {
                str5 = "";
            }

            boolean aBoolValue_4 = ((Boolean) rememberFlowValue4.getValue()).booleanValue();
            boolean aBoolValue_5 = ((Boolean) rememberModifier.getValue()).booleanValue();

            boolean changed4 = composer.changed(viewModel);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed4 || rememberedValue4 == empty) {
                rememberedValue4 = new ViewModelUnaryAction(viewModel, 2);
                composer.updateRememberedValue(rememberedValue4);
            }

            boolean changed5 = composer.changed(viewModel);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed5 || rememberedValue5 == empty) {
                rememberedValue5 = new ViewModelAction(viewModel, 7);
                composer.updateRememberedValue(rememberedValue5);
            }

            boolean changed6 = composer.changed(viewModel);
            Object rememberedValue6 = composer.rememberedValue();
            if (changed6 || rememberedValue6 == empty) {
                rememberedValue6 = new ViewModelAction(viewModel, 8);
                composer.updateRememberedValue(rememberedValue6);
            }

            boolean changed7 = composer.changed(viewModel);
            Object rememberedValue7 = composer.rememberedValue();
            if (changed7 || rememberedValue7 == empty) {
                rememberedValue7 = new ViewModelAction(viewModel, 9);
                composer.updateRememberedValue(rememberedValue7);
            }

            // Remembered without a change key because it closes only over the remembered boolean
            // state, which lives as long as this slot.
            Object rememberedValue8 = composer.rememberedValue();
            if (rememberedValue8 == empty) {
                rememberedValue8 = new StateSetter(rememberModifier, 1);
                composer.updateRememberedValue(rememberedValue8);
            }
            // The address bar gets the shown text, the loading flag and the editing flag, plus a
            // text callback, three actions and the setter for the editing flag.
            BrowserBars.AddressBar(str5,
                    aBoolValue_4, aBoolValue_5,
                    (Function1) rememberedValue4,
                    (Function0) rememberedValue5, (Function0) rememberedValue6, (Function0) rememberedValue7,
                    (Function1) rememberedValue8,
                    parcel, null, composer,
                    12582912);

            boolean aBoolValue_6 = ((Boolean) rememberFlowValue6.getValue()).booleanValue();
            boolean aBoolValue_7 = ((Boolean) rememberFlowValue7.getValue()).booleanValue();
            boolean aBoolValue_8 = ((Boolean) rememberFlowValue11.getValue()).booleanValue();

            boolean changed8 = composer.changed(viewModel);
            Object rememberedValue9 = composer.rememberedValue();
            if (changed8 || rememberedValue9 == empty) {
                rememberedValue9 = new ViewModelAction(viewModel, 10);
                composer.updateRememberedValue(rememberedValue9);
            }

            boolean changed9 = composer.changed(viewModel);
            Object rememberedValue10 = composer.rememberedValue();
            if (changed9 || rememberedValue10 == empty) {
                rememberedValue10 = new ViewModelAction(viewModel, 11);
                composer.updateRememberedValue(rememberedValue10);
            }

            boolean changed10 = composer.changed(viewModel);
            Object rememberedValue11 = composer.rememberedValue();
            if (changed10 || rememberedValue11 == empty) {
                rememberedValue11 = new ViewModelAction(viewModel, 12);
                composer.updateRememberedValue(rememberedValue11);
            }

            boolean changed11 = composer.changed(viewModel);
            Object rememberedValue12 = composer.rememberedValue();
            if (changed11 || rememberedValue12 == empty) {
                rememberedValue12 = new ViewModelAction(viewModel, 5);
                composer.updateRememberedValue(rememberedValue12);
            }

            // Rebuilt whenever the context, the page-URL state or the link-copied message changes,
            // so the task never holds a stale one.
            boolean changed12 = composer.changed(context) | composer.changedValue(rememberFlowValue2) | composer.changedValue(stringResource2);
            Object rememberedValue13 = composer.rememberedValue();
            if (changed12 || rememberedValue13 == empty) {
                rememberedValue13 = new ActionTask( context, stringResource2, rememberFlowValue2, 11 );
                composer.updateRememberedValue(rememberedValue13);
            }

            boolean changed13 = composer.changedValue(rememberFlowValue2) | composer.changedValue(rememberFlowValue3) | composer.changed(context);
            Object rememberedValue14 = composer.rememberedValue();
            if (changed13 || rememberedValue14 == empty) {
                rememberedValue14 = new ActionTask( context, rememberFlowValue2, rememberFlowValue3, 12 );
                composer.updateRememberedValue(rememberedValue14);
            }

            // The toggle handler receives both mode messages and the desktop-mode state, and is
            // rebuilt if any of them or the view model changes.
            boolean changed14 = composer.changed(viewModel) | composer.changedValue(
                    rememberFlowValue11)
                    | composer.changedValue(stringResource5)
                    | composer.changedValue(stringResource4);
            Object rememberedValue15 = composer.rememberedValue();
            if (changed14 || rememberedValue15 == empty) {
                rememberedValue15 = new PanelToggleHandler( viewModel,
                stringResource5, stringResource4, rememberFlowValue11);
                composer.updateRememberedValue(rememberedValue15);
            }

            // Back, forward and desktop-mode flags drive the bottom bar, which also receives seven
            // callbacks.
            BrowserBars.BottomBar(aBoolValue_6,
                aBoolValue_7, aBoolValue_8,
                (Function0) rememberedValue9,
                (Function0) rememberedValue10,
                    (Function0) rememberedValue11,
                (Function0) rememberedValue12,
                (Function0) rememberedValue13,
                    (Function0) rememberedValue14,
                (Function0) rememberedValue15,
                parcel, null, composer, 0);

            // Closes, in order, the bottom column, the weighted box, the main column and the
            // background box.
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);

            // The player appears only in full screen with a non-null selected video. It is placed
            // in the outer box after the background box, so it is laid over the browser column.
            if (((Boolean) rememberFlowValue17.getValue()).booleanValue()
                    && (String) rememberFlowValue18.getValue() != null) {
                composer.startReplaceGroup(-1546568939);
                Uri uri = Uri.parse((String) rememberFlowValue18.getValue());
                String str6 = (String) rememberFlowValue20.getValue();
                String str7 = (String) rememberFlowValue19.getValue();

                boolean aBoolValue_9 = ((Boolean) rememberFlowValue21.getValue()).booleanValue();
                String textValue3 = (String) rememberFlowValue22.getValue();

                // The player's fifth argument is the value from downloadProgressDelegate, falling
                // back to viewModel.getUserAgent() when that value is null.
                String str8 = textValue3 == null ? viewModel.getUserAgent() : textValue3;

                boolean changed15 = composer.changed(viewModel);
                Object rememberedValue16 = composer.rememberedValue();
                if (changed15 || rememberedValue16 == empty) {
                    rememberedValue16 = new ViewModelAction(viewModel, 15);
                    composer.updateRememberedValue(rememberedValue16);
                }
                SharedUtils.VideoPlayer(
                        uri, str6, str7, aBoolValue_9, str8, null,
                        (Function0) rememberedValue16, fillElement,
                        composer, 12582912, 32);
            } else {
                composer.startReplaceGroup(-1557195460);
            }
            composer.endGroup(false);
            // Closes the outermost box; the dialogs below are emitted outside every layout node.
            composer.endGroup(true);

            // This bookmark sheet is gated by the flow read from isDownloadingDelegate.
            if (((Boolean) rememberFlowValue12.getValue()).booleanValue()) {
                composer.startReplaceGroup(2144040353);

                // The current URL is normalized once and compared against each bookmark's
                // normalized URL.
                String str9 = URLHelper.INSTANCE.normalize(
                        (String) rememberFlowValue2.getValue());

                // Without a real page the add-bookmark action counts as already done
                boolean bookmarked;
                if (((String) rememberFlowValue2.getValue()).length() != 0
                        && !viewModel.isOnHomePage()) {
                    bookmarked = false;
                    List list = (List) rememberFlowValue23.getValue();

                    // An empty list skips the loop and leaves bookmarked false. Otherwise the scan
                    // stops at the first match. Example: for bookmarks [x, y] where only y
                    // normalizes to the current URL, bookmarked becomes true on y.
                    if (list == null || !list.isEmpty()) {
                        Iterator it = list.iterator();

                        while (it.hasNext()) {
                            if (Intrinsics.areEqual(
                                    URLHelper.INSTANCE.normalize(
                                            ((BookmarkItem) it.next()).getUrl()), str9)) {

                                bookmarked = true;

                                break;
                            }
                        }
                    }
                } else {
                    bookmarked = true;
                }

                List list2 = (List) rememberFlowValue23.getValue();

                boolean changed16 = composer.changed(viewModel);
                Object rememberedValue17 = composer.rememberedValue();
                if (changed16 || rememberedValue17 == empty) {
                    rememberedValue17 = new ViewModelAction(viewModel, 16);
                    composer.updateRememberedValue(rememberedValue17);
                }

                boolean changed17 = composer.changed(viewModel);
                Object rememberedValue18 = composer.rememberedValue();
                if (changed17 || rememberedValue18 == empty) {
                    rememberedValue18 = new ViewModelUnaryAction(viewModel, 3);
                    composer.updateRememberedValue(rememberedValue18);
                }

                boolean changed18 = composer.changed(viewModel) | composer.changedValue(stringResource3);
                Object rememberedValue19 = composer.rememberedValue();
                if (changed18 || rememberedValue19 == empty) {
                    // Built with variant 24 and the bookmark-added message; rebuilt if either the
                    // view model or that message changes.
                    rememberedValue19 = new PanelFooterHandler(
                            viewModel, 24, stringResource3);
                    composer.updateRememberedValue(rememberedValue19);
                }

                boolean changed19 = composer.changed(viewModel);
                Object rememberedValue20 = composer.rememberedValue();
                if (changed19 || rememberedValue20 == empty) {
                    rememberedValue20 = new ViewModelUnaryAction(viewModel, 4);
                    composer.updateRememberedValue(rememberedValue20);
                }

                boolean changed20 = composer.changed(viewModel);
                Object rememberedValue21 = composer.rememberedValue();
                if (changed20 || rememberedValue21 == empty) {
                    rememberedValue21 = new ViewModelLambda(viewModel, 0);
                    composer.updateRememberedValue(rememberedValue21);
                }

                boolean changed21 = composer.changed(viewModel);
                Object rememberedValue22 = composer.rememberedValue();
                if (changed21 || rememberedValue22 == empty) {
                    rememberedValue22 = new ViewModelLambda(viewModel, 1);
                    composer.updateRememberedValue(rememberedValue22);
                }

                PanelDivider.bookmarkSheet(list2, bookmarked,
                        (Function0) rememberedValue17, (Function1) rememberedValue18,
                        (Function0) rememberedValue19, (Function1) rememberedValue20,
                        (Function2) rememberedValue21, (Function2) rememberedValue22, parcel, composer,
                        0);
            } else {
                // Each optional overlay opens exactly one group in either branch, so the
                // endGroup(false) after it always has a matching start.
                composer.startReplaceGroup(2132892598);
            }
            composer.endGroup(false);

            // The history sheet is gated by the flow read from isPlayingDelegate and receives the
            // grouped history list.
            if (((Boolean) rememberFlowValue13.getValue()).booleanValue()) {
                composer.startReplaceGroup(2145070390);
                List list3 = (List) rememberFlowValue24.getValue();

                boolean changed22 = composer.changed(viewModel);
                Object rememberedValue23 = composer.rememberedValue();

                if (changed22 || rememberedValue23 == empty) {
                    rememberedValue23 = new ViewModelAction(viewModel, 2);
                    composer.updateRememberedValue(rememberedValue23);
                }

                boolean changed23 = composer.changed(viewModel);
                Object rememberedValue24 = composer.rememberedValue();
                if (changed23 || rememberedValue24 == empty) {
                    rememberedValue24 = new ViewModelUnaryAction(viewModel, 0);
                    composer.updateRememberedValue(rememberedValue24);
                }

                boolean changed24 = composer.changed(viewModel);
                Object rememberedValue25 = composer.rememberedValue();
                if (changed24 || rememberedValue25 == empty) {
                    rememberedValue25 = new ViewModelUnaryAction(viewModel, 1);
                    composer.updateRememberedValue(rememberedValue25);
                }

                boolean changed25 = composer.changed(viewModel);
                Object rememberedValue26 = composer.rememberedValue();
                if (changed25 || rememberedValue26 == empty) {
                    rememberedValue26 = new ViewModelAction(viewModel, 3);
                    composer.updateRememberedValue(rememberedValue26);
                }

                UiUtil.historySheet(list3, (Function0) rememberedValue23,
                        (Function1) rememberedValue24,
                    (Function1) rememberedValue25,
                        (Function0) rememberedValue26, parcel,
                        composer, 0);
            } else {
                composer.startReplaceGroup(2132892598);
            }
            composer.endGroup(false);

            // The dialog is gated by the flow read from isSavingDelegate; its content lambda reads
            // the detected-videos state, so it updates when that list changes. Unlike the other
            // overlays, each branch closes its own group.
            if (((Boolean) rememberFlowValue14.getValue()).booleanValue()) {
                composer.startReplaceGroup(2145487092);
                boolean changed26 = composer.changed(viewModel);
                Object rememberedValue27 = composer.rememberedValue();

                if (changed26 || rememberedValue27 == empty) {
                    rememberedValue27 = new ViewModelAction(viewModel, 4);
                    composer.updateRememberedValue(rememberedValue27);
                }
                // Lambdas are remembered under fixed integer keys so the same instances are reused
                // across recompositions.
                ComposeUtil.renderScaffold((Function0) rememberedValue27,
                        BrowserLambdas.confirmButton,
                    null, ComposeLambdas.rememberLambda(-1601196413, new ViewModelLambda(viewModel, 2),
                        composer), BrowserLambdas.dialogTitle,
                        ComposeLambdas.rememberLambda(-1022402810, new ListContent(rememberFlowValue10, 18, viewModel),
                                composer),
                        null,
                    0L, 0L, 0L, 0L, null, composer, 1772592, 0, 16276);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(2132892598);
                composer.endGroup(false);
            }
            // The error dialog needs both the error flag and a non-null last message; the message
            // state is passed to the content so the text follows later changes.
            if (((Boolean) rememberFlowValue15.getValue()).booleanValue() &&
                    (String) rememberFlowValue16.getValue() != null) {

                composer.startReplaceGroup(2146550175);
                boolean changed27 = composer.changed(viewModel);
                Object rememberedValue28 = composer.rememberedValue();

                if (changed27 || rememberedValue28 == empty) {
                    rememberedValue28 = new ViewModelAction(viewModel, 6);
                    composer.updateRememberedValue(rememberedValue28);
                }
                ComposeUtil.renderScaffold((Function0) rememberedValue28,
                        ComposeLambdas.rememberLambda(-385892768, new ViewModelLambda(viewModel, 3),
                                composer),
                        null, null, BrowserLambdas.errorTitle,
                        ComposeLambdas.rememberLambda(578763237, new MessageContent(rememberFlowValue16, 11),
                                composer),
                        null, 0L, 0L, 0L, 0L, null, composer, 1769520, 0, 16284);
            } else {
                composer.startReplaceGroup(2132892598);
            }
            composer.endGroup(false);
        } else composer.skipToGroupEnd();

        // When a restart scope exists, it is given a callback that re-invokes this composable with
        // the same view model, config, modifier and original change bits.
        ScopeSlot endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null)
            endRestartGroup.updateScope = new ViewModelScopeUpdate(viewModel, config, modifier, changed, 11);
    }
    /**
     * Copies the bytes into a pooled Parcel and rewinds to position 0, because unmarshall leaves
     * the read position at the end. It then builds the object with the creator and recycles the
     * parcel. A null creator fails the checkNotNull, and a creator returning another type fails
     * the HttpBody cast.
     */
    public static HttpBody unmarshalParcelable(byte[] bArr, Parcelable.Creator creator) {
        Intrinsics.checkNotNull(creator);
        Parcel obtain = Parcel.obtain();
        obtain.unmarshall(bArr, 0, bArr.length);
        obtain.setDataPosition(0);
        HttpBody parcelable = (HttpBody) creator.createFromParcel(obtain);
        obtain.recycle();
        return parcelable;
    }

    /**
     * The high 32 bits hold the first float and the low 32 bits the second, in the layout produced
     * by packFloats. Example: (100f, 40f) becomes (50f, 20f). The single sentinel value this code
     * treats as unspecified raises an illegal-state failure instead.
     */
    public static final long halveSize(long size) {
        if (size != 9205357640488583168L) {
            return UiUtil.size(Float.intBitsToFloat((int) (size >> 32)) / 2.0f, Float.intBitsToFloat((int) (size & 4294967295L)) / 2.0f);
        }
        Failures.throwIllegalState("Size is unspecified");
        return 0L;
    }

    /**
     * Looks the key up in the configuration's map and returns null when absent.
     */
    public static final Object getConfigValue(SemanticsConfiguration getOrNull, SemanticsKey key) {
        Object obj = getOrNull.l.get(key);
        return obj == null ? null : obj;
    }

    /**
     * Raw bits of f go in the high half and f2 in the low half. The mask is needed because
     * widening an int sign-extends it. Example: -1f has bits 0xBF800000, which widens to
     * 0xFFFFFFFFBF800000 and would overwrite f's half without the mask.
     */
    public static final long packFloats(float f, float f2) {
        long floatToRawIntBits = Float.floatToRawIntBits(f);
        return (floatToRawIntBits << 32) | (4294967295L & Float.floatToRawIntBits(f2));
    }

    /**
     * Same layout as packFloats: the cast binds before the shift, and & binds tighter than |, so
     * the result matches bit for bit.
     */
    public static final long packFloatPair(float v, float v2) {
        return (long) Float.floatToRawIntBits(v) << 32 | (long) Float.floatToRawIntBits(v2) & 4294967295L;
    }

    /**
     * Builds the hash in three parts. The first is the serial name's hash times 31 plus the
     * type-parameter array hash. The second is a 31-based rolling hash of each element
     * descriptor's serial name, in index order 0..n-1. The third is the same kind of hash over
     * each element's kind. With no elements, both rolling hashes stay 1.
     */
    public static final int hashDescriptor(SerialDescriptor compositeHashCode, SerialDescriptor[] typeParams) {
        int hashCode = compositeHashCode.getSerialName().hashCode() * 31 + Arrays.hashCode(typeParams);
        int i = compositeHashCode.getElementsCount();
        int namesHashCode = 1;
        // Index count - i walks 0 to n-1 as i counts down. Example: element names "a" (97) and "b"
        // (98) give (1*31 + 97)*31 + 98 = 4066.
        while (i > 0) {
            int count = compositeHashCode.getElementsCount();
            int next = i - 1;
            SerialDescriptor serialDescriptor = compositeHashCode.getElementDescriptor(count - i);
            namesHashCode = namesHashCode * 31;
            String name = serialDescriptor.getSerialName();

            namesHashCode += name == null ? 0 : name.hashCode();
            i = next;
        }
        int remaining = compositeHashCode.getElementsCount();
        int serializationKindHashCode = 1;
        while (remaining > 0) {
            int count = compositeHashCode.getElementsCount();
            int next = remaining - 1;
            kotlinx.serialization.descriptors.SerialKind serializationKind = compositeHashCode.getElementDescriptor(count - remaining).getKind();
            serializationKindHashCode = serializationKindHashCode * 31
                    + (serializationKind != null ? serializationKind.hashCode() : 0);
            remaining = next;
        }

        // The three parts are combined with the same 31 multiplier.
        return (hashCode * 31 + namesHashCode) * 31 + serializationKindHashCode;
    }

    /**
     * True only when the attribute exists in the Android resource namespace; an empty value still
     * counts as present.
     */
    public static boolean hasAndroidAttribute(XmlPullParser xmlPullParser, String attributeName) {
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android",
                attributeName) != null;
    }

    /**
     * Accepts "HTTP/1.0 ", "HTTP/1.1 " or "ICY " followed by a three-character code and either the
     * end of the line or a space and a reason phrase; anything else raises ProtocolException.
     * Example: "HTTP/1.1 200 OK" gives 200, HTTP_1_1 and "OK". "ICY 200 OK" parses as HTTP_1_0,
     * and "HTTP/1.1 404" gives an empty reason.
     */
    public static SpanMap parseStatusLine(String statusLine) throws ProtocolException {
        HttpProtocol protocol;
        int codeStart;
        if (StringsKt.startsWith(statusLine, "HTTP/1.", false)) {
            // Index 8 must be the space after "HTTP/1.x", which also guarantees index 7 exists.
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ')
                throw new ProtocolException("Unexpected status line: " + statusLine);
            // The minor version digit selects the protocol; only 0 and 1 are accepted.
            int charAt = statusLine.charAt(7) - '0';
            if (charAt == 0) protocol = HttpProtocol.HTTP_1_0;
            else if (charAt == 1) protocol = HttpProtocol.HTTP_1_1;
            else throw new ProtocolException("Unexpected status line: " + statusLine);
            codeStart = 9;
        } else if (StringsKt.startsWith(statusLine, "ICY ", false)) {
            protocol = HttpProtocol.HTTP_1_0;
            codeStart = 4;
        } else {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        // Ensures all three code characters exist before substring. Example: "ICY 20" has length 6
        // < 7 and is rejected.
        if (statusLine.length() < codeStart + 3) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        try {
            int code = Integer.parseInt(statusLine.substring(codeStart, codeStart + 3));
            String reasonPhrase;
            if (statusLine.length() <= codeStart + 3) {
                reasonPhrase = "";
            } else if (statusLine.charAt(codeStart + 3) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            } else {
                reasonPhrase = statusLine.substring(codeStart + 4); // +1 to skip space after 3-digit code
            }
            return new SpanMap(code, 13, protocol, reasonPhrase);
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }
    }

    /**
     * Completes the task with the result when status.l is zero or negative. Otherwise it fails the
     * task with a ResolvableStatusException when status.n is set, or a plain StatusException when
     * it is not.
     */
    public static void deliverResult(Status status, Object obj,
                                      TaskResult taskCompletionSource) {
        int i = status.l;
        if (i <= 0) {
            taskCompletionSource.setResult(obj);
        } else if (status.n != null) {

            taskCompletionSource.task.setException(
                    new ResolvableStatusException(status));

        } else {
            taskCompletionSource.task.setException(new StatusException(status));

        }


    }

    /**
     * Integer division rounded toward positive infinity; the mode is fixed to CEILING. Examples:
     * 7/2 gives 4, -7/2 gives -3, 6/3 gives 2. A zero divisor throws. Integer.MIN_VALUE / -1 wraps
     * in Java to MIN_VALUE with remainder 0, so that value is returned.
     */
    public static int divideCeiling(int x, int y) {

        RoundingMode mode = RoundingMode.CEILING;
        mode.getClass();

        if (y == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Java division truncates toward zero, so a nonzero remainder means the exact quotient
        // lies between div and div + signum.
        int div = x / y;
        int rem = x - y * div; // equal to x % y

        if (rem == 0) {
            return div;
        }


        // The shift smears the sign bit of x ^ y, giving 1 when x and y share a sign and -1 when
        // they differ.
        int signum = 1 | ((x ^ y) >> (Integer.SIZE - 1));
        final boolean increment;
        switch (mode) {
            case UNNECESSARY:

                throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
            case DOWN:
                increment = false;
                break;
            case UP:
                increment = true;

                break;
            case CEILING:


                // Under CEILING, the truncated quotient is raised only for a positive exact
                // result. Example: -7/2 truncates to -3, which is already the ceiling of -3.5.
                increment = signum > 0;

                break;
            case FLOOR:
                increment = signum < 0;

                break;
            case HALF_EVEN:

            case HALF_DOWN:
            case HALF_UP:

                int absRem = Math.abs(rem);
                int cmpRemToHalfDivisor = absRem - (Math.abs(y) - absRem);

                if (cmpRemToHalfDivisor == 0) { // exactly half
                    increment = false;
                } else {
                    increment = cmpRemToHalfDivisor > 0; // closer to the UP value

                }
                break;
            default:
                throw new AssertionError();
        }
        return increment ? div + signum : div;
    }

    /**
     * Maps the four known tile-mode codes to names. Example: 2 gives "Mirror", and any other
     * value, negative ones included, gives "Unknown".
     */
    public static String tileModeName(int TileMode) {
        if (TileMode == 0) {
            return "Clamp";
        }
        if (TileMode == 1) {
            return "Repeated";
        }
        if (TileMode == 2) {
            return "Mirror";
        }
        if (TileMode == 3) {
            return "Decal";
        }
        return "Unknown";
    }
    /**
     * Checks only the first i entries and names the first null index in the exception. Zero or
     * negative i checks nothing, and i beyond the array length fails with an index error.
     */
    public static void checkElementsNotNull(int i, Object[] objArr) {
        for (int i2 = 0; i2 < i; i2++) {
            if (objArr[i2] == null) {
                throw new NullPointerException("at index " + i2);
            }
        }
    }
}
