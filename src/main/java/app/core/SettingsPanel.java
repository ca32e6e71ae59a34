/*
 * Composes a screen body over a box scope: a view built from the settings view model, a playback
 * controls row, a settings sheet, an overlay, and a stack of animated labels, hints and side
 * content, with a message banner last. The constructor fills every field once. Each call to invoke
 * reads the state holders afresh and passes their values, with cached callbacks, to ControlsPanel,
 * SettingsSheet, OverlayRenderer, SideIndicator and MessageBanner. Each callback sits in a
 * remembered slot and is rebuilt only when the instance it captures changes, so the remember
 * blocks must keep the same order on every pass. Safe-area insets and the panel width set the
 * offsets of the overlay and the hints.
 */
package app.core;

import java.util.List;
import java.util.WeakHashMap;

import androidx.compose.foundation.layout.c;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Serves as the three-argument content lambda. The first argument is cast to the scope type, the
 * second to ComposerState and the third to Integer change flags. It returns Unit.
 */
public final class SettingsPanel implements Function3 {
   /**
    * Captured by the view factory, the BridgeAction, both SettingsAction callbacks and the
    * SettingsStateAction. Any of these is rebuilt when a different instance arrives.
    */
   public final SettingsViewModel viewModel;
   public final ComposeHost host;
   /**
    * Captured by every PlayerAction, SwipeAdjuster, PlayerPanelAction and PlayerStateAction below.
    * A new instance invalidates all of those cached callbacks together.
    */
   public final PlayerViewModel callbacks;
   public final Function0 onDismiss;
   public final boolean enabled;
   public final RecordingManager toggleState;
   public final StateValue titleState;
   public final MutableStateValue flagState;
   public final ValueHolder3 valueHolder;
   public final SettingsRepository actions;
   public final DataBridgeController themeSource;
   public final ValueHolder3 extraHolder;
   /**
    * Its width sets the side offsets. The whole style is also passed to the overlay, the header
    * label, the side indicator, the side content and the banner.
    */
   public final PanelStyle style;
   /**
    * These three paddings go to OverlayRenderer unchanged, after the three inset values computed
    * in invoke.
    */
   public final float paddingStart;
   public final float paddingEnd;
   public final float paddingTop;
   public final DeviceListViewModel layoutSpec;
   /**
    * Passed only to SideIndicator.draw, and only while toggleOn is true.
    */
   public final int densityLevel;
   /**
    * Read more than once in invoke. Once it is snapshotted for SettingsSheet, and again when it
    * picks whether the header label is shown and feeds the side indicator.
    */
   public final StateValue showHeader;
   public final StateValue showSubtitle;
   public final StateValue scaleValue;
   public final StateValue showFooter;
   public final StateValue showDivider;
   public final StateValue showIcon;
   public final StateValue ratioValue;
   /**
    * Read and also captured by StateToggle. It decides whether the side indicator branch runs, so
    * flipping it changes which replace group is composed.
    */
   public final MutableStateValue toggleOn;
   public final MutableStateValue toggleAlt;
   public final MutableStateValue toggleThird;
   public final MutableStateValue toggleFourth;
   public final MutableStateValue itemList;
   public final MutableStateValue toggleFifth;
   public final MutableStateValue toggleSixth;
   public final StateValue ratioEnabled;
   public final StateValue ratioSource;
   public final MutableStateValue stateSeventh;
   public final MutableStateValue stateEighth;
   public final StateValue insetsState;
   public final String labelText;
   public final MutableStateValue stateNinth;
   public final StateValue flagOne;
   public final StateValue flagTwo;
   public final StateValue flagThree;
   public final StateValue flagFour;
   public final StateValue flagFive;
   public final StateValue flagSix;
   public final StateValue flagSeven;
   public final StateValue flagEight;

   /**
    * Stores each argument in its final field and does nothing else. The state holders are kept as
    * holders rather than values, so invoke always sees their current contents.
    */
   public SettingsPanel(SettingsViewModel viewModel, ComposeHost host, PlayerViewModel callbacks, Function0 onDismiss, boolean enabled, RecordingManager toggleState, MutableStateValue titleState, MutableStateValue flagState, ValueHolder3 valueHolder, SettingsRepository actions, DataBridgeController themeSource, ValueHolder3 extraHolder, PanelStyle style, float paddingStart, float paddingEnd, float paddingTop, DeviceListViewModel layoutSpec, int densityLevel, MutableStateValue unusedState1, MutableStateValue unusedState2, MutableStateValue unusedState3, MutableStateValue unusedState4, MutableStateValue unusedState5, MutableStateValue unusedState6, MutableStateValue showHeader, MutableStateValue showSubtitle, MutableStateValue scaleValue, MutableStateValue showFooter, MutableStateValue showDivider, MutableStateValue showIcon, MutableStateValue ratioValue, MutableStateValue toggleOn, MutableStateValue toggleAlt, MutableStateValue toggleThird, MutableStateValue toggleFourth, MutableStateValue itemList, MutableStateValue toggleFifth, MutableStateValue toggleSixth, MutableStateValue ratioEnabled, MutableStateValue ratioSource, MutableStateValue stateSeventh, MutableStateValue stateEighth, MutableStateValue insetsState, String labelText, MutableStateValue stateNinth, MutableStateValue flagOne, MutableStateValue flagTwo, MutableStateValue flagThree, MutableStateValue flagFour, MutableStateValue flagFive, MutableStateValue flagSix, MutableStateValue flagSeven, MutableStateValue unusedState7, MutableStateValue unusedState8, MutableStateValue unusedState9, MutableStateValue unusedState10, MutableStateValue unusedState11, MutableStateValue unusedState12, MutableStateValue unusedState13, MutableStateValue unusedState14, MutableStateValue unusedState15, MutableStateValue unusedState16, MutableStateValue unusedState17, MutableStateValue flagEight) {
      this.viewModel = viewModel;
      this.host = host;
      this.callbacks = callbacks;
      this.onDismiss = onDismiss;
      this.enabled = enabled;
      this.toggleState = toggleState;
      this.titleState = titleState;
      this.flagState = flagState;
      this.valueHolder = valueHolder;
      this.actions = actions;
      this.themeSource = themeSource;
      this.extraHolder = extraHolder;
      this.style = style;
      this.paddingStart = paddingStart;
      this.paddingEnd = paddingEnd;
      this.paddingTop = paddingTop;
      this.layoutSpec = layoutSpec;
      this.densityLevel = densityLevel;
      this.showHeader = showHeader;
      this.showSubtitle = showSubtitle;
      this.scaleValue = scaleValue;
      this.showFooter = showFooter;
      this.showDivider = showDivider;
      this.showIcon = showIcon;
      this.ratioValue = ratioValue;
      this.toggleOn = toggleOn;
      this.toggleAlt = toggleAlt;
      this.toggleThird = toggleThird;
      this.toggleFourth = toggleFourth;
      this.itemList = itemList;
      this.toggleFifth = toggleFifth;
      this.toggleSixth = toggleSixth;
      this.ratioEnabled = ratioEnabled;
      this.ratioSource = ratioSource;
      this.stateSeventh = stateSeventh;
      this.stateEighth = stateEighth;
      this.insetsState = insetsState;
      this.labelText = labelText;
      this.stateNinth = stateNinth;
      this.flagOne = flagOne;
      this.flagTwo = flagTwo;
      this.flagThree = flagThree;
      this.flagFour = flagFour;
      this.flagFive = flagFive;
      this.flagSix = flagSix;
      this.flagSeven = flagSeven;
      this.flagEight = flagEight;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      PanelStyle panelStyle = this.style;
      float width = panelStyle.width;
      c scope = (c) o;
      ComposerState composer = (ComposerState) o1;
      // Unboxed from Integer, so a null third argument throws here before any drawing.
      int changed = (Integer) o2;
      // Used by both the side indicator and the start-side hint. The start-side content uses it as
      // well, with a width-based offset.
      BoxAlignment centerStart = Alignments.centerStart;
      // Compose change bits: record whether the scope changed, then skip when nothing did
      if ((changed & 6) == 0) {
         changed |= composer.changed(scope) ? 4 : 2;
      }

      // Mask 0x13 keeps bits 16, 2 and 1. Example: flags 16 with an unchanged scope become 18, and
      // 18 & 19 is 18, so the body is skipped if the composer is skipping. A changed scope gives
      // 20, and 20 & 19 is 16, so the body runs.
      if ((changed & 0x13) == 18 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Layout direction and density come from composition locals. The density lets the safe
         // insets be turned into padding values.
         LayoutDir layoutDirection = (LayoutDir) composer.consume(CompositionLocals.layoutDirection);
         WeakHashMap insetViews = InsetsCache.views;
         InsetsSource insets = WindowInsetsAccess.current(composer).safeInsets;
         InsetsPaddingValues insetsPadding = new InsetsPaddingValues(insets, (Density) composer.consume(CompositionLocals.density));
         // This value feeds the header label offset and OverlayRenderer. The two values below
         // depend on layoutDirection, so they swap meaning between left-to-right and right-to-left
         // layouts.
         float topInset = insetsPadding.start();
         float startInset = androidx.compose.foundation.layout.a_2.f(insetsPadding, layoutDirection);
         float endInset = androidx.compose.foundation.layout.a_2.e(insetsPadding, layoutDirection);
         SettingsViewModel viewModel = this.viewModel;
         boolean viewModelChanged = composer.changedInstance(viewModel);
         Object remembered = composer.rememberedValue();
         EmptyMarker empty = ComposerCompanion.EMPTY;
         // The factory is rebuilt only when the view model instance changes or the slot is new.
         // This keeps the same Function1 object for the view-interop call across passes.
         if (viewModelChanged || remembered == empty) {
            remembered = new SettingsViewFactory(viewModel, 1);
            composer.updateRememberedValue(remembered);
         }

         androidx.compose.ui.viewinterop.a_2.b((Function1) remembered, androidx.compose.foundation.layout.d.c, null, composer, 48, 4);
         // Opens and closes an empty replace group. Its key is the same as the other empty groups
         // in this method, including the else branch of the toggleOn check.
         composer.startReplaceGroup(-546206153);
         composer.end(false);
         // This flag from the host is the first argument to ControlsPanel.draw.
         boolean atLeastStarted = this.host.atLeastStarted;
         PlayerViewModel player = this.callbacks;

         // Each block reads the next remembered slot and replaces it only when player differs or
         // the slot is empty. The integer passed to PlayerAction or SwipeAdjuster picks which
         // player operation the callback runs.
         boolean playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new PlayerAction(player, 7);
            composer.updateRememberedValue(remembered);
         }
         Function0 onPlayer7 = (Function0) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new PlayerAction(player, 9);
            composer.updateRememberedValue(remembered);
         }
         Function0 onPlayer9 = (Function0) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new PlayerAction(player, 10);
            composer.updateRememberedValue(remembered);
         }
         Function0 onPlayer10 = (Function0) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new PlayerAction(player, 11);
            composer.updateRememberedValue(remembered);
         }
         Function0 onPlayer11 = (Function0) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new PlayerAction(player, 12);
            composer.updateRememberedValue(remembered);
         }
         Function0 onPlayer12 = (Function0) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new SwipeAdjuster(player, 3);
            composer.updateRememberedValue(remembered);
         }
         Function1 onPlayerValue3 = (Function1) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new PlayerAction(player, 13);
            composer.updateRememberedValue(remembered);
         }
         Function0 onPlayer13 = (Function0) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new PlayerAction(player, 14);
            composer.updateRememberedValue(remembered);
         }
         Function0 onPlayer14 = (Function0) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new SwipeAdjuster(player, 4);
            composer.updateRememberedValue(remembered);
         }
         Function1 onPlayerValue4 = (Function1) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new PlayerAction(player, 1);
            composer.updateRememberedValue(remembered);
         }
         Function0 onPlayer1 = (Function0) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new PlayerAction(player, 2);
            composer.updateRememberedValue(remembered);
         }
         Function0 onPlayer2 = (Function0) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new SwipeAdjuster(player, 0);
            composer.updateRememberedValue(remembered);
         }
         Function1 onPlayerValue0 = (Function1) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new PlayerAction(player, 3);
            composer.updateRememberedValue(remembered);
         }

         // Receives the host flag, then thirteen callbacks in a fixed order. The last one is the
         // PlayerAction with code 3, taken straight from the slot just filled, followed by a null
         // argument.
         ControlsPanel.draw(atLeastStarted, onPlayer7, onPlayer9, onPlayer10, onPlayer11, onPlayer12, onPlayerValue3, onPlayer13, onPlayer14, onPlayerValue4, onPlayer1,
               onPlayer2, onPlayerValue0, (Function0) remembered, null, composer, 0);

         // Snapshots the state values into locals for SettingsSheet.content. The Number casts turn
         // whatever numeric type is stored into double.
         boolean headerVisible = (Boolean) this.showHeader.getValue();
         String title = (String) this.titleState.getValue();
         double subtitle = ((Number) this.showSubtitle.getValue()).doubleValue();
         double scale = ((Number) this.scaleValue.getValue()).doubleValue();
         boolean footerVisible = (Boolean) this.showFooter.getValue();
         boolean dividerVisible = (Boolean) this.showDivider.getValue();
         boolean iconVisible = (Boolean) this.showIcon.getValue();
         double ratio = ((Number) this.ratioValue.getValue()).doubleValue();
         boolean toggleOnValue = (Boolean) this.toggleOn.getValue();
         boolean toggleAltValue = (Boolean) this.toggleAlt.getValue();
         boolean toggleThirdValue = (Boolean) this.toggleThird.getValue();
         boolean toggleFourthValue = (Boolean) this.toggleFourth.getValue();
         List items = (List) this.itemList.getValue();
         boolean toggleFifthValue = (Boolean) this.toggleFifth.getValue();
         boolean toggleSixthValue = (Boolean) this.toggleSixth.getValue();
         boolean ratioEnabledValue = (Boolean) this.ratioEnabled.getValue();
         float progress;
         // A real ratio is computed only when ratioEnabled is true and scaleValue is positive,
         // which also rules out dividing by zero. Example: ratioSource 30 and scale 120 give 0.25.
         // Otherwise progress is -1, and a scale of 0 also yields -1.
         if (ratioEnabledValue && ((Number) this.scaleValue.getValue()).doubleValue() > 0.0) {
            progress = (float) (((Number) this.ratioSource.getValue()).doubleValue() / ((Number) this.scaleValue.getValue()).doubleValue());
         } else {
            progress = -1.0F;
         }

         Function0 dismiss = this.onDismiss;
         // Uses changed rather than changedInstance for the dismiss lambda. The DismissAction
         // wraps whichever onDismiss is current.
         boolean dismissChanged = composer.changed(dismiss);
         remembered = composer.rememberedValue();
         if (dismissChanged || remembered == empty) {
            remembered = new DismissAction(0, dismiss);
            composer.updateRememberedValue(remembered);
         }
         Function0 onDismissAction = (Function0) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new PlayerAction(player, 4);
            composer.updateRememberedValue(remembered);
         }
         Function0 onPlayer4 = (Function0) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new SwipeAdjuster(player, 1);
            composer.updateRememberedValue(remembered);
         }
         Function1 onPlayerValue1 = (Function1) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new SwipeAdjuster(player, 2);
            composer.updateRememberedValue(remembered);
         }
         Function1 onPlayerValue2 = (Function1) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new PlayerAction(player, 5);
            composer.updateRememberedValue(remembered);
         }
         Function0 onPlayer5 = (Function0) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new PlayerAction(player, 6);
            composer.updateRememberedValue(remembered);
         }
         Function0 onPlayer6 = (Function0) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new PlayerAction(player, 8);
            composer.updateRememberedValue(remembered);
         }
         Function0 onPlayer8 = (Function0) remembered;

         remembered = composer.rememberedValue();
         // Built once and never rebuilt, because the check looks only at an empty slot. It
         // captures the toggleOn holder, which is a final field for the life of this object.
         if (remembered == empty) {
            remembered = new StateToggle(this.toggleOn, 1);
            composer.updateRememberedValue(remembered);
         }
         Function0 onToggle = (Function0) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            remembered = new PlayerPanelAction(player);
            composer.updateRememberedValue(remembered);
         }
         Function0 onPanel = (Function0) remembered;

         RecordingManager session = this.toggleState;
         // The non-short-circuit | makes both checks run every pass, whatever the first one
         // returns. The callback captures the session plus the toggleAlt, toggleFourth and title
         // holders.
         boolean sessionChanged = composer.changedInstance(session) | composer.changed(this.titleState);
         remembered = composer.rememberedValue();
         if (sessionChanged || remembered == empty) {
            remembered = new RecordingAction(session, this.toggleAlt, this.toggleFourth, this.titleState, 0);
            composer.updateRememberedValue(remembered);
         }
         Function0 onSession = (Function0) remembered;

         MutableStateValue flag = this.flagState;
         boolean flagChanged = composer.changed(flag);
         ValueHolder3 holder = this.valueHolder;
         // Rebuilt when either the flag holder or valueHolder changes. The seventh state holder is
         // captured too, but it is not checked.
         boolean holderChanged = flagChanged | composer.changedInstance(holder);
         remembered = composer.rememberedValue();
         if (holderChanged || remembered == empty) {
            remembered = new HolderAction((Object) holder, (Object) flag, (Object) this.stateSeventh, 0);
            composer.updateRememberedValue(remembered);
         }
         Function0 onHolder = (Function0) remembered;

         SettingsRepository actionSet = this.actions;
         boolean actionsChanged = composer.changedInstance(actionSet);
         DataBridgeController bridge = this.themeSource;
         // Any one of three instances changing rebuilds the bridge callback. Again | is used so
         // all three checks run every pass.
         boolean bridgeChanged = actionsChanged | composer.changedInstance(bridge) | composer.changedInstance(viewModel);
         remembered = composer.rememberedValue();
         if (bridgeChanged || remembered == empty) {
            remembered = new BridgeAction(actionSet, bridge, viewModel, this.toggleThird, this.toggleFifth, 0);
            composer.updateRememberedValue(remembered);
         }
         Function0 onBridge = (Function0) remembered;

         ValueHolder3 extra = this.extraHolder;
         boolean extraChanged = composer.changedInstance(extra);
         remembered = composer.rememberedValue();
         if (extraChanged || remembered == empty) {
            remembered = new ExtraHolderAction(extra, 0);
            composer.updateRememberedValue(remembered);
         }
         Function0 onExtraHolder = (Function0) remembered;

         viewModelChanged = composer.changedInstance(viewModel);
         remembered = composer.rememberedValue();
         if (viewModelChanged || remembered == empty) {
            // Two SettingsAction callbacks differ only by their code, 2 and 3. Each has its own
            // slot and is rebuilt when the view model changes.
            remembered = new SettingsAction(viewModel, 2);
            composer.updateRememberedValue(remembered);
         }
         Function0 onSettings2 = (Function0) remembered;

         viewModelChanged = composer.changedInstance(viewModel);
         remembered = composer.rememberedValue();
         if (viewModelChanged || remembered == empty) {
            remembered = new SettingsAction(viewModel, 3);
            composer.updateRememberedValue(remembered);
         }
         Function0 onSettings3 = (Function0) remembered;

         playerChanged = composer.changedInstance(player);
         remembered = composer.rememberedValue();
         if (playerChanged || remembered == empty) {
            // Captures toggleFifth along with the player, so the callback can act on that holder
            // when invoked.
            remembered = new PlayerStateAction(player, this.toggleFifth, 0);
            composer.updateRememberedValue(remembered);
         }
         Function0 onPlayerState = (Function0) remembered;

         viewModelChanged = composer.changedInstance(viewModel);
         remembered = composer.rememberedValue();
         if (viewModelChanged || remembered == empty) {
            remembered = new SettingsStateAction(viewModel, 0, this.stateEighth);
            composer.updateRememberedValue(remembered);
         }
         Function0 onSettingsState = (Function0) remembered;

         // Takes the snapshotted values, progress, the enabled flag and twenty-one callbacks in a
         // fixed positional order. A null argument sits after onPlayer5. Reordering the arguments
         // silently mismatches them.
         SettingsSheet.content(headerVisible, title, subtitle, scale, footerVisible, dividerVisible, iconVisible,
               ratio, onDismissAction, onPlayer4, onPlayerValue1, onPlayerValue2, onPlayer5, null, toggleOnValue, onPlayer6,
               onPlayer8, onToggle, onPanel, progress, this.enabled, toggleAltValue, toggleThirdValue, toggleFourthValue,
               onSession, onHolder, onBridge, onExtraHolder, onSettings2, onSettings3, items, toggleFifthValue,
               toggleSixthValue, onPlayerState, onSettingsState, composer, 0);

         // The insetsState holder's value is cast to OverlayData and drawn by OverlayRenderer.
         OverlayData overlay = (OverlayData) this.insetsState.getValue();
         // Both values come from the scope. They are passed as the width and height arguments of
         // OverlayRenderer.render.
         float maxWidth = scope.c();
         float maxHeight = scope.b();
         DeviceListViewModel spec = this.layoutSpec;
         boolean specChanged = composer.changedInstance(spec);
         remembered = composer.rememberedValue();
         if (specChanged || remembered == empty) {
            remembered = new DeviceListAction(spec, 0);
            composer.updateRememberedValue(remembered);
         }
         Function0 onDeviceList = (Function0) remembered;
         // Ends with changed & 0xe, which forwards only the scope's change bits (2, 4 and 8) to
         // the renderer.
         OverlayRenderer.render(scope, overlay, panelStyle, maxWidth, maxHeight, topInset, startInset, endInset, this.paddingStart, this.paddingEnd, this.paddingTop, onDeviceList, composer, changed & 0xe);

         boolean headerShown = (Boolean) this.showHeader.getValue();
         EnterAnimation enter = Transitions.enter(null, 3);
         ExitAnimation exit = Transitions.exit(null, 3);
         BoxAlignment topCenter = Alignments.topCenter;
         androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a_3;
         BaseModifier base = BaseModifier.NONE;
         // The label is shown while showHeader is true. It is anchored top-center and offset by 44
         // + topInset + 20, so a topInset of 24 gives 88. Its content is remembered under a fixed
         // key and captures the label text, style, stateNinth and toggleFifth.
         androidx.compose.animation.a_2.c(headerShown,
               androidx.compose.foundation.layout.a_2.n(boxScope.a(base, topCenter), 0.0F, 44.0F + topInset + 20.0F, 0.0F, 0.0F, 13),
               enter, exit, null, ComposableLambdas.remember(-1103354077, new HeaderLabelContent(this.labelText, panelStyle, this.stateNinth, this.toggleFifth, 0), composer), composer, 200064, 16);

         // The two branches open replace groups with different keys. The composer can therefore
         // tell whether the indicator was present on the previous pass.
         if ((Boolean) this.toggleOn.getValue()) {
            composer.startReplaceGroup(-520665470);
            boolean headerNow = (Boolean) this.showHeader.getValue();
            boolean fifthNow = (Boolean) this.toggleFifth.getValue();
            // Offset is the larger of 16 and 4% of the panel width. A width of 300 gives 12, which
            // becomes 16, and a width of 1000 gives 40.
            UiModifier indicatorModifier = androidx.compose.foundation.layout.a_2.n(boxScope.a(base, centerStart), Math.max(16.0F, 0.04F * width), 0.0F,
                  0.0F, 0.0F, 14);
            SideIndicator.draw(this.densityLevel, headerNow, panelStyle, fifthNow, indicatorModifier, composer, 0);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-546206153);
            composer.end(false);
         }

         boolean flagOneValue = (Boolean) this.flagOne.getValue();
         EnterAnimation enterEnd = Transitions.enter(null, 3);
         ExitAnimation exitEnd = Transitions.exit(null, 3);
         BoxAlignment centerEnd = Alignments.centerEnd;
         // These two hints mirror each other. The end-side one shows while flagOne is true and the
         // start-side one while flagTwo is true, each with a fixed offset of 80 and shared content
         // from PanelLambdas.
         androidx.compose.animation.a_2.c(flagOneValue,
               androidx.compose.foundation.layout.a_2.n(boxScope.a(base, centerEnd), 0.0F, 0.0F, 80.0F, 0.0F, 11), enterEnd, exitEnd,
               null, PanelLambdas.endHint, composer, 200064, 16);

         boolean flagTwoValue = (Boolean) this.flagTwo.getValue();
         EnterAnimation enterStart = Transitions.enter(null, 3);
         ExitAnimation exitStart = Transitions.exit(null, 3);
         androidx.compose.animation.a_2.c(flagTwoValue,
               androidx.compose.foundation.layout.a_2.n(boxScope.a(base, centerStart), 80.0F, 0.0F, 0.0F, 0.0F, 14), enterStart, exitStart,
               null, PanelLambdas.startHint, composer, 200064, 16);

         boolean flagThreeValue = (Boolean) this.flagThree.getValue();
         EnterAnimation enterFooter = Transitions.enter(null, 3);
         ExitAnimation exitFooter = Transitions.exit(null, 3);
         BoxAlignment center = Alignments.center;
         // Centered and toggled by flagThree. Its remembered content reads the showFooter holder.
         androidx.compose.animation.a_2.c(flagThreeValue, boxScope.a(base, center), enterFooter, exitFooter, null,
               ComposableLambdas.remember(2008719068, new FooterContent(0, this.showFooter), composer), composer, 200064, 16);

         boolean ratioShown = (Boolean) this.ratioEnabled.getValue();
         EnterAnimation enterRatio = Transitions.enter(null, 3);
         ExitAnimation exitRatio = Transitions.exit(null, 3);
         // Centered like the footer content and toggled by ratioEnabled, the same flag that
         // decides whether progress is computed. Its content captures showSubtitle and
         // ratioSource.
         androidx.compose.animation.a_2.c(ratioShown, boxScope.a(base, center), enterRatio, exitRatio, null,
               ComposableLambdas.remember(-813969635, new RatioContent(this.showSubtitle, 0, this.ratioSource), composer), composer, 200064, 16);

         boolean flagFourValue = (Boolean) this.flagFour.getValue();
         EnterAnimation enterEndSide = Transitions.enter(null, 3);
         ExitAnimation exitEndSide = Transitions.exit(null, 3);
         // The side offset is 18% of the panel width, so a width of 1000 gives 180. The end-side
         // content uses flagFive and code 0, while the start-side copy below uses flagSeven and
         // code 1.
         androidx.compose.animation.a_2.c(flagFourValue,
               androidx.compose.foundation.layout.a_2.n(boxScope.a(base, centerEnd), 0.0F, 0.0F, width * 0.18F, 0.0F, 11), enterEndSide,
               exitEndSide, null, ComposableLambdas.remember(658308958, new SideContent(panelStyle, this.flagFive, 0), composer), composer, 200064, 16);

         boolean flagSixValue = (Boolean) this.flagSix.getValue();
         EnterAnimation enterStartSide = Transitions.enter(null, 3);
         ExitAnimation exitStartSide = Transitions.exit(null, 3);
         androidx.compose.animation.a_2.c(flagSixValue,
               androidx.compose.foundation.layout.a_2.n(boxScope.a(base, centerStart), width * 0.18F, 0.0F, 0.0F, 0.0F, 14), enterStartSide,
               exitStartSide, null, ComposableLambdas.remember(2130587551, new SideContent(panelStyle, this.flagSeven, 1), composer), composer, 200064, 16);

         // Another empty replace group with the shared key comes just before the banner.
         composer.startReplaceGroup(-546206153);
         composer.end(false);
         // The banner always receives flagEight's value cast to String. It is drawn last, so it
         // comes after every other element.
         MessageBanner.show((String) this.flagEight.getValue(), panelStyle, null, composer, 0);
      }

      // Returns the Unit instance for the Function3 contract, whether or not the body was
      // skipped.
      return kotlin.Unit.INSTANCE;
   }
}
