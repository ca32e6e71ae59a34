/*
 * Composable body of the pass purchase screen, called with a content scope, a composer and change
 * flags. It emits one scrolling column: a back button and title, a summary card, status notices,
 * one card per plan from PassPlans.monthsByKey, then purchase, retry, account, trial-detail and
 * navigation buttons. All shown values are read from the state holders and flags captured in the
 * constructor. Button actions are kept in the composer's remembered slots and rebuilt only when
 * the values they capture change. Every group and node opened is closed before returning.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import androidx.compose.foundation.BorderModifierNodeElement;

import com.segaiteam.sync.R;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds everything the screen reads as final fields, so the same instance can be invoked again on
 * each recomposition.
 */
public final class PassScreen implements Function3 {
    public final PassAuthViewModel viewModel;
    public final Function0 onBack;
    public final PassConfig passConfig;
    /**
     * storeBilling switches between in-app store purchases and the link or sign-in path; it
     * changes plan enabling, button labels and which fallback buttons appear.
     */
    public final boolean storeBilling;
    /**
     * busy clears the enabled flag of the plan, reload, no-plans, retry, flow and account buttons.
     */
    public final boolean busy;
    /**
     * activity may be null, and a plan button is then disabled even when every other condition
     * holds.
     */
    public final Activity activity;
    public final CoroutineScope controller;
    public final Context context;
    public final MutableStateValue trialDetailExpanded;
    public final PolicySheetState navigation;
    public final EntitlementState entitlement;
    public final SubscriptionState passStatus;
    public final MutableStateValue accountState;
    public final MutableStateValue remainingDays;
    public final MutableStateValue catalogState;
    public final MutableStateValue authCompleted;
    public final StateValue authType;
    public final MutableStateValue storeState;
    public final StateValue selectedPlan;
    public final StateValue entitlementState;
    public final MutableStateValue purchaseInProgress;
    public final MutableStateValue purchaseOutcome;

    /**
     * authType, selectedPlan and entitlementState arrive as mutable holders but are stored as
     * StateValue, and this class only reads them.
     */
    public PassScreen(PassAuthViewModel viewModel, Function0 onBack, PassConfig passConfig, boolean storeBilling,
            boolean busy, Activity activity, CoroutineScope controller, Context context,
            MutableStateValue trialDetailExpanded, PolicySheetState navigation, EntitlementState entitlement,
            SubscriptionState passStatus, MutableStateValue accountState, MutableStateValue remainingDays,
            MutableStateValue catalogState, MutableStateValue authCompleted, MutableStateValue authType,
            MutableStateValue storeState, MutableStateValue selectedPlan, MutableStateValue entitlementState,
            MutableStateValue purchaseInProgress, MutableStateValue purchaseOutcome) {
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.passConfig = passConfig;
        this.storeBilling = storeBilling;
        this.busy = busy;
        this.activity = activity;
        this.controller = controller;
        this.context = context;
        this.trialDetailExpanded = trialDetailExpanded;
        this.navigation = navigation;
        this.entitlement = entitlement;
        this.passStatus = passStatus;
        this.accountState = accountState;
        this.remainingDays = remainingDays;
        this.catalogState = catalogState;
        this.authCompleted = authCompleted;
        this.authType = authType;
        this.storeState = storeState;
        this.selectedPlan = selectedPlan;
        this.entitlementState = entitlementState;
        this.purchaseInProgress = purchaseInProgress;
        this.purchaseOutcome = purchaseOutcome;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        PassConfig passConfig = this.passConfig;
        // Read once and reused for every plan card and for the closing price notice.
        boolean pricesUnavailable = passConfig.pricesUnavailable;
        ContentScope contentScope = (ContentScope) scopeArg;
        ComposerState composer = (ComposerState) composerArg;
        int changed = (Integer) changedArg;
        HorizontalAlignment columnAlignment = Alignments.centerHorizontally;
        SetterBlock spacingAlignment = SetterBlock.alignTop;
        // When the bits under mask 6 of changed are zero, the scope is compared here and 4 or 2 is
        // ORed in. The body is skipped only if the result masked with 0x13 equals 18 and the
        // composer is skipping. So changed 18 stays 18 and may skip, while changed 0 becomes 2 or
        // 4 and always composes.
        if ((((changed & 6) == 0 ? changed | (composer.changed(contentScope) ? 4 : 2) : changed) & 0x13) != 18
                || !composer.getSkipping()) {
            BoxAlignment topCenter = Alignments.topCenter;
            ModifierHolder empty = ModifierHolder.empty;
            // The screen modifier is built inside out: aligned top-center in the content scope,
            // passed through the layout helpers, given bar and keyboard padding, made vertically
            // scrollable with a remembered scroll state, then given 20 by the outermost helper.
            ModifierChain screenModifier = androidx.compose.foundation.layout.a_2.k(ScrollUtils.verticalScroll(
                    ComposeUtils.imePadding(ComposeUtils.navigationBarsPadding(ComposeUtils.statusBarsPadding(
                            androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.n(
                                    androidx.compose.foundation.layout.d.b(contentScope.align(empty, topCenter), 1.0F),
                                    560.0F, 1), 1.0F)))),
                    ScrollUtils.rememberScrollState(composer)), 20.0F);
            // Children of the outer column are centered horizontally with 16 between them; the
            // summary and plan cards use 8.
            MeasureBlocks columnPolicy = MeasurePolicies.column(new Spacing(16.0F, true, spacingAlignment),
                    columnAlignment, composer, 6);
            // The key hash and local map are read before the node is started, and the modifier is
            // materialized against this composer. The summary card and each plan card repeat the
            // same sequence.
            int keyHash = composer.compoundKeyHash;
            LocalValueMap localMap = composer.currentCompositionLocalMap();
            ModifierChain materialized = ModifierMaterializer.materialize(composer, screenModifier);
            UiNode.companion.getClass();
            ComposeNodeFactory factory = ComposeNodes.factory;
            composer.startReusableNode();
            // While inserting, a new layout node is created from the factory; on later passes the
            // node already at this position is reused.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            SetterBlock setMeasurePolicy = ComposeNodes.setMeasurePolicy;
            ComposeUtils.set(composer, setMeasurePolicy, columnPolicy);
            SetterBlock setLocalMap = ComposeNodes.setLocalMap;
            ComposeUtils.set(composer, setLocalMap, localMap);
            SetterBlock setCompositeKeyHash = ComposeNodes.setCompositeKeyHash;
            // The composite key hash is written only on first insertion or when it differs from
            // the remembered one.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ComposeSupport.updateCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash);
            }
            SetterBlock setModifier = ComposeNodes.setModifier;
            ComposeUtils.set(composer, setModifier, materialized);
            RoundedShape backShape = CornerShapes.rounded(12.0F);
            PassAuthViewModel viewModel = this.viewModel;
            boolean viewModelChanged = composer.changedInstance(viewModel);
            Function0 onBack = this.onBack;
            boolean backInvalid = viewModelChanged | composer.changed(onBack);
            Object backAction = composer.rememberedValue();
            // EmptySlot.marker is what rememberedValue returns for a slot never written, and every
            // remember block below tests against it.
            SlotKey emptySlot = EmptySlot.marker;
            // The back action captures viewModel and onBack. It is rebuilt when either changes or
            // its slot is still empty; otherwise the previous instance is reused.
            if (backInvalid || backAction == emptySlot) {
                backAction = new BoundPairAction(viewModel, 22, onBack);
                composer.updateRememberedValue(backAction);
            }
            Buttons.button((Function0) backAction, null, false, backShape, null, null, UiSingletons.backButtonContent,
                    composer, 805306368, 502);
            String title = ComposeHelpers.getStringResource(R.string.pass_title, composer);
            TextStyleSpec titleStyle = TypeScale.headerStyle;
            long textColor = ColorTokens.text;
            TextComposables.text(title, null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                    composer, 384, 1572864, 65530);
            // The summary card is a nested column node that stays open until the end(true) after
            // the free-features text.
            ModifierChain summaryModifier = androidx.compose.foundation.layout.a_2.k(
                    CardModifiers.card(androidx.compose.foundation.layout.d.c(empty, 1.0F)), 20.0F);
            MeasureBlocks summaryPolicy = MeasurePolicies.column(new Spacing(8.0F, true, spacingAlignment),
                    columnAlignment, composer, 6);
            int summaryKeyHash = composer.compoundKeyHash;
            LocalValueMap summaryLocalMap = composer.currentCompositionLocalMap();
            ModifierChain summaryMaterialized = ModifierMaterializer.materialize(composer, summaryModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeUtils.set(composer, setMeasurePolicy, summaryPolicy);
            ComposeUtils.set(composer, setLocalMap, summaryLocalMap);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), summaryKeyHash)) {
                ComposeSupport.updateCompositeKeyHash(summaryKeyHash, composer, summaryKeyHash, setCompositeKeyHash);
            }
            ComposeUtils.set(composer, setModifier, summaryMaterialized);
            PassUtils.sectionTitle(ComposeHelpers.getStringResource(R.string.pass_summary_title, composer), null, 0L, 0,
                    composer, 0, 14);
            StateValue accountState = this.accountState;
            String statusText;
            // A null user shows the signed-out text. Otherwise the text comes from entitlement and
            // the current day count; for example, remainingDays holding 12 passes 12 to
            // PassStrings.statusText.
            if (((AuthState) accountState.getValue()).getUser() == null) {
                statusText = PathFactory.stringResource(composer, -1504654394,
                        R.string.pass_status_signed_out, composer, false);
            } else {
                composer.startReplaceGroup(-1504652694);
                int days = ((Number) this.remainingDays.getValue()).intValue();
                statusText = PassStrings.statusText(entitlement, days, composer);
                composer.end(false);
            }
            PassUtils.bodyText(statusText, null, 0L, 0, composer, 0, 14);
            PassUtils.bodyText(ComposeHelpers.getStringResource(R.string.pass_one_time, composer), null, 0L, 0,
                    composer, 0, 14);
            SubscriptionState trialExhausted = SubscriptionState.TrialExhausted;
            // The trial-exhausted hint is chosen by reference comparison. Both branches open a
            // group, so the single end(false) below closes exactly one and the nesting is the same
            // whichever branch ran.
            if (passStatus == trialExhausted) {
                composer.startReplaceGroup(-1504645726);
                PassUtils.bodyText(ComposeHelpers.getStringResource(R.string.pass_trial_exhausted_hint, composer), null,
                        0L, 0, composer, 0, 14);
            } else {
                composer.startReplaceGroup(593737931);
            }
            composer.end(false);
            TextComposables.text(ComposeHelpers.getStringResource(R.string.pass_benefit, composer), null, textColor,
                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, TypeScale.highlightStyle, composer, 384, 1572864, 65530);
            PassUtils.bodyText(ComposeHelpers.getStringResource(R.string.pass_free_features, composer), null, 0L, 0,
                    composer, 0, 14);
            // Pairs with the summary card's startReusableNode.
            composer.end(true);
            MutableStateValue catalogState = this.catalogState;
            // A notice appears when the catalog came from the test store.
            if (((CatalogState) catalogState.getValue()).store == CatalogSource.TEST_STORE) {
                composer.startReplaceGroup(1562983652);
                PassUtils.bodyText(ComposeHelpers.getStringResource(R.string.pass_catalog_test, composer), null, 0L, 0,
                        composer, 0, 14);
            } else {
                composer.startReplaceGroup(1200602337);
            }
            composer.end(false);
            if ((Boolean) authCompleted.getValue()) {
                composer.startReplaceGroup(1562987023);
                String authTypeValue = (String) authType.getValue();
                // Intrinsics.areEqual accepts null, so a null authType, like any value other than
                // RESTORE or ACCOUNT, shows pass_auth_completed.
                PassUtils.bodyText(StringResources.getStringResource(Intrinsics.areEqual(authTypeValue, "RESTORE")
                        ? R.string.pass_restore_auth_completed
                        : Intrinsics.areEqual(authTypeValue, "ACCOUNT") ? R.string.account_upgrade_done
                                : R.string.pass_auth_completed, composer),
                        null, ColorTokens.accent, 0, composer, 384, 10);
            } else {
                composer.startReplaceGroup(1200602337);
            }
            composer.end(false);
            // One group wraps the whole plan loop and is closed by the end(false) after it.
            composer.startReplaceGroup(1562998777);
            // Cards follow the iteration order of PassPlans.monthsByKey. Each key names a plan,
            // and its value is the month count shown in the card title.
            Iterator iterator = PassPlans.monthsByKey.entrySet().iterator();
            boolean storeBilling = this.storeBilling;
            boolean busy = this.busy;
            CoroutineScope controller = this.controller;
            Context context = this.context;
            StateValue storeState = this.storeState;
            MutableStateValue purchaseInProgress = this.purchaseInProgress;
            MutableStateValue purchaseOutcome = this.purchaseOutcome;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                int months = ((Number) entry.getValue()).intValue();
                // sku is null when the catalog has no entry for this key, which drives the price,
                // notice and reload branches below.
                PassOffer sku = (PassOffer) ((CatalogState) catalogState.getValue()).plans.get(key);
                // Only plans whose key appears in passConfig.planKeys can be enabled.
                boolean offered = passConfig.planKeys.contains(key);
                // The store can take a purchase only once it is ready and no longer connecting
                boolean storeReady = storeBilling && ((StoreConfigState) storeState.getValue()).ready
                        && !((StoreConfigState) storeState.getValue()).refreshing;
                Activity activity = this.activity;
                boolean planEnabled;
                // Example: not busy, catalog not loading, plan offered, storeBilling with ready
                // true and refreshing false, installed from the original store and activity
                // non-null gives true. The same case with isOriginalStore() false gives false.
                // Without storeBilling, only a null activity disables an otherwise eligible plan.
                if (!busy && !((CatalogState) catalogState.getValue()).loading && offered
                        && (!storeBilling || storeReady)) {
                    if (storeBilling && !InstallSource.isOriginalStore()) {
                        planEnabled = false;
                    } else {
                        planEnabled = activity != null;
                    }
                } else {
                    planEnabled = false;
                }
                ModifierChain planModifier = CardModifiers.card(androidx.compose.foundation.layout.d.c(empty, 1.0F));
                ModifierChain border;
                // The selected plan gets a 1-wide accent border with 12 rounded corners.
                if (Intrinsics.areEqual((String) selectedPlan.getValue(), key)) {
                    BorderStrokeSpec stroke = IconCache.borderStroke(1.0F, ColorTokens.accent);
                    RoundedShape borderShape = CornerShapes.rounded(12.0F);
                    float width = stroke.width;
                    BrushSpec brush = stroke.brush;
                    border = new BorderModifierNodeElement(width, brush, borderShape);
                } else {
                    // Unselected plans get the empty modifier, so only the selected card is
                    // outlined.
                    border = empty;
                }
                ModifierChain planContainer = androidx.compose.foundation.layout.a_2.k(planModifier.then(border), 20.0F);
                MeasureBlocks planPolicy = MeasurePolicies.column(new Spacing(8.0F, true, spacingAlignment),
                        columnAlignment, composer, 6);
                int planKeyHash = composer.compoundKeyHash;
                LocalValueMap planLocalMap = composer.currentCompositionLocalMap();
                ModifierChain planMaterialized = ModifierMaterializer.materialize(composer, planContainer);
                UiNode.companion.getClass();
                ComposeNodeFactory planFactory = ComposeNodes.factory;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(planFactory);
                } else {
                    composer.useNode();
                }
                ComposeUtils.set(composer, ComposeNodes.setMeasurePolicy, planPolicy);
                ComposeUtils.set(composer, ComposeNodes.setLocalMap, planLocalMap);
                SetterBlock planSetCompositeKeyHash = ComposeNodes.setCompositeKeyHash;
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), planKeyHash)) {
                    ComposeSupport.updateCompositeKeyHash(planKeyHash, composer, planKeyHash, planSetCompositeKeyHash);
                }
                ComposeUtils.set(composer, ComposeNodes.setModifier, planMaterialized);
                // The card title is pass_months formatted with the month count.
                PassUtils.sectionTitle(ComposeHelpers.getFormattedString(R.string.pass_months, new Object[]{months},
                        composer), null, 0L, 0, composer, 0, 14);
                // The price line takes the first matching case. A known offer shows its price, a
                // loading catalog shows a loading text, a flagged price outage shows a dash, and
                // anything else reads as unavailable.
                if (sku != null) {
                    composer.startReplaceGroup(896360189);
                    String price = sku.getPrice();
                    TextStyleSpec priceStyle = TypeScale.highlightStyle;
                    TextComposables.text(price, null, ColorTokens.text, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            priceStyle, composer, 384, 1572864, 65530);
                    composer.end(false);
                } else if (((CatalogState) catalogState.getValue()).loading) {
                    composer.startReplaceGroup(306013620);
                    PassUtils.bodyText(ComposeHelpers.getStringResource(R.string.pass_price_loading, composer), null,
                            0L, 0, composer, 0, 14);
                    composer.end(false);
                } else if (pricesUnavailable) {
                    composer.startReplaceGroup(896614637);
                    TextStyleSpec priceStyle = TypeScale.highlightStyle;
                    TextComposables.text("\u2014", null, ColorTokens.text, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            priceStyle, composer, 390, 1572864, 65530);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(306020983);
                    PassUtils.bodyText(ComposeHelpers.getStringResource(R.string.pass_plan_unavailable, composer), null,
                            0L, 0, composer, 0, 14);
                    composer.end(false);
                }
                // This notice covers an offer that exists but cannot be bought. A missing offer
                // already got the unavailable text above.
                if (sku != null && !sku.getPurchasable()) {
                    composer.startReplaceGroup(306025879);
                    PassUtils.bodyText(ComposeHelpers.getStringResource(R.string.pass_plan_unavailable, composer), null,
                            0L, 0, composer, 0, 14);
                } else {
                    composer.startReplaceGroup(887802546);
                }
                composer.end(false);
                // The reload button appears only when loading has finished, no offer exists for
                // this key, prices are not flagged unavailable, and the catalog failure is
                // PLAN_UNAVAILABLE.
                if (!((CatalogState) catalogState.getValue()).loading && sku == null && !pricesUnavailable
                        && ((CatalogState) catalogState.getValue()).failure == CatalogStatus.PLAN_UNAVAILABLE) {
                    composer.startReplaceGroup(897112218);
                    RoundedShape reloadShape = CornerShapes.rounded(12.0F);
                    boolean reloadEnabled = !busy;
                    boolean reloadInvalid = composer.changedInstance(controller) | composer.changedInstance(context);
                    Object reloadAction = composer.rememberedValue();
                    if (reloadInvalid || reloadAction == emptySlot) {
                        // Reload and the retry button further down build the same action type from
                        // controller and context, differing only in the third argument.
                        reloadAction = new ControllerContextAction(controller, context, 0);
                        composer.updateRememberedValue(reloadAction);
                    }
                    Buttons.button((Function0) reloadAction, null, reloadEnabled, reloadShape, null, null,
                            UiSingletons.reloadPlansContent, composer, 805306368, 498);
                } else {
                    composer.startReplaceGroup(887802546);
                }
                composer.end(false);
                int buttonText;
                // Example: storeBilling true, store not ready and error null gives
                // pass_preparing_purchase. With an error set it gives pass_plan_unavailable. When
                // ready and the entitlement is active it gives pass_extend.
                if (!storeBilling) {
                    buttonText = AccountSession.isSignedIn() ? R.string.pass_link_to_buy : R.string.pass_sign_in_to_buy;
                } else {
                    buttonText = !storeReady && ((StoreConfigState) storeState.getValue()).error != null
                            ? R.string.pass_plan_unavailable
                            : !storeReady ? R.string.pass_preparing_purchase
                            : ((EntitlementState) entitlementState.getValue()).active ? R.string.pass_extend
                            : R.string.pass_buy;
                }
                String buttonLabel = ComposeHelpers.getStringResource(buttonText, composer);
                // Rebuilt when any captured key changes, including the plan key and offer, so each
                // card's action stays bound to its own plan.
                boolean purchaseInvalid = composer.changedInstance(viewModel) | composer.changed(key)
                        | composer.changed(sku) | composer.changed(catalogState) | composer.changedInstance(controller)
                        | composer.changedInstance(context) | composer.changedInstance(activity);
                Object purchaseAction = composer.rememberedValue();
                if (purchaseInvalid || purchaseAction == emptySlot) {
                    purchaseAction = new PlanPurchaseAction(viewModel, key, sku, controller, catalogState, activity,
                            purchaseInProgress, context, purchaseOutcome);
                    composer.updateRememberedValue(purchaseAction);
                }
                // planEnabled only controls whether the button can be pressed; the label is
                // computed the same way either way.
                PrimaryButtons.primaryButton(buttonLabel, planEnabled, false, (Function0) purchaseAction, composer, 384);
                // Pairs with this plan card's startReusableNode, so each loop pass opens and
                // closes one node.
                composer.end(true);
            }
            composer.end(false);
            // Only the non-store path scans the catalog. Any purchasable offer counts, whether or
            // not it is in planKeys, and an empty catalog leaves the flag false.
            boolean hasAvailablePlan = false;
            if (!storeBilling) {
                for (Object value : ((CatalogState) catalogState.getValue()).plans.values()) {
                    if (((PassOffer) value).getPurchasable()) {
                        hasAvailablePlan = true;
                        break;
                    }
                }
            }
            // Without store billing and with no purchasable offer, a button bound to the view
            // model is shown instead.
            if (!storeBilling && !hasAvailablePlan) {
                composer.startReplaceGroup(1211261966);
                RoundedShape noPlansShape = CornerShapes.rounded(12.0F);
                boolean noPlansEnabled = !busy;
                boolean noPlansInvalid = composer.changedInstance(viewModel);
                Object noPlansAction = composer.rememberedValue();
                if (noPlansInvalid || noPlansAction == emptySlot) {
                    noPlansAction = new BoundAction(14, viewModel);
                    composer.updateRememberedValue(noPlansAction);
                }
                Buttons.button((Function0) noPlansAction, null, noPlansEnabled, noPlansShape, null, null,
                        UiSingletons.noPlansContent, composer, 805306368, 498);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1200602337);
                composer.end(false);
            }
            // The notice appears for store billing outside the original store, the same condition
            // that disabled every plan button.
            if (storeBilling && !InstallSource.isOriginalStore()) {
                composer.startReplaceGroup(1563105350);
                PassUtils.bodyText(ComposeHelpers.getStringResource(R.string.pass_original_store, composer), null, 0L,
                        0, composer, 0, 14);
            } else {
                composer.startReplaceGroup(1200602337);
            }
            composer.end(false);
            // Example: ready false, refreshing true, error set gives false here, so no notice or
            // retry appears, though the plan buttons already read pass_plan_unavailable.
            boolean checkoutUnavailable = storeBilling && !((StoreConfigState) storeState.getValue()).ready
                    && !((StoreConfigState) storeState.getValue()).refreshing
                    && ((StoreConfigState) storeState.getValue()).error != null;
            if (!pricesUnavailable && !checkoutUnavailable) {
                composer.startReplaceGroup(1200602337);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1211968239);
                // If both flags hold, the checkout text is shown in place of the price text, and a
                // retry button follows either way.
                PassUtils.bodyText(ComposeHelpers.getStringResource(checkoutUnavailable
                        ? R.string.pass_checkout_unavailable : R.string.pass_price_unavailable, composer), null, 0L, 0,
                        composer, 0, 14);
                RoundedShape retryShape = CornerShapes.rounded(12.0F);
                boolean retryEnabled = !busy;
                boolean retryInvalid = composer.changedInstance(controller) | composer.changedInstance(context);
                Object retryAction = composer.rememberedValue();
                if (retryInvalid || retryAction == emptySlot) {
                    retryAction = new ControllerContextAction(controller, context, 1);
                    composer.updateRememberedValue(retryAction);
                }
                Buttons.button((Function0) retryAction, null, retryEnabled, retryShape, null, null,
                        UiSingletons.retryCheckoutContent, composer, 805306368, 498);
                composer.end(false);
            }
            RoundedShape flowShape = CornerShapes.rounded(12.0F);
            // && binds tighter than ||, so this reads as not busy and (no store billing, or ready
            // and not refreshing).
            boolean flowEnabled = !busy && (!storeBilling || ((StoreConfigState) storeState.getValue()).ready
                    && !((StoreConfigState) storeState.getValue()).refreshing);
            boolean flowInvalid = composer.changedInstance(viewModel) | composer.changedInstance(controller)
                    | composer.changedInstance(context);
            Object flowAction = composer.rememberedValue();
            if (flowInvalid || flowAction == emptySlot) {
                flowAction = new PurchaseFlowAction(viewModel, controller, purchaseInProgress, context, purchaseOutcome);
                composer.updateRememberedValue(flowAction);
            }
            // The label content is remembered under a fixed key with storeBilling passed to it.
            Buttons.button((Function0) flowAction, null, flowEnabled, flowShape, null, null,
                    ComposableLambdas.remember(-1133402795, new ButtonLabelContent(1, storeBilling), composer), composer,
                    805306368, 498);
            // The account button appears only for a signed-in user.
            if (((AuthState) accountState.getValue()).getUser() != null) {
                composer.startReplaceGroup(1212979955);
                RoundedShape accountShape = CornerShapes.rounded(12.0F);
                boolean accountEnabled = !busy;
                boolean accountInvalid = composer.changedInstance(controller);
                Object accountAction = composer.rememberedValue();
                if (accountInvalid || accountAction == emptySlot) {
                    accountAction = new ControllerAction(controller, 4);
                    composer.updateRememberedValue(accountAction);
                }
                Buttons.button((Function0) accountAction, null, accountEnabled, accountShape, null, null,
                        UiSingletons.accountButtonContent, composer, 805306368, 498);
            } else {
                composer.startReplaceGroup(1200602337);
            }
            composer.end(false);
            // A circular progress indicator shows while purchaseInProgress is true.
            if ((Boolean) purchaseInProgress.getValue()) {
                composer.startReplaceGroup(1563156409);
                ProgressIndicators.circular(null, ColorTokens.text, 0.0F, 0L, 0, composer, 48, 29);
            } else {
                composer.startReplaceGroup(1200602337);
            }
            composer.end(false);
            RoundedShape trialShape = CornerShapes.rounded(12.0F);
            MutableStateValue trialDetailExpanded = this.trialDetailExpanded;
            // The toggle action is keyed on the expanded-state holder itself, not on its current
            // value.
            boolean trialInvalid = composer.changed(trialDetailExpanded);
            Object trialAction = composer.rememberedValue();
            if (trialInvalid || trialAction == emptySlot) {
                trialAction = new StateAction(trialDetailExpanded, 27);
                composer.updateRememberedValue(trialAction);
            }
            Buttons.button((Function0) trialAction, null, false, trialShape, null, null,
                    UiSingletons.trialDetailToggleContent, composer, 805306368, 502);
            // The trial detail text shows while the holder's value is true.
            if ((Boolean) trialDetailExpanded.getValue()) {
                composer.startReplaceGroup(1563165124);
                PassUtils.bodyText(ComposeHelpers.getStringResource(R.string.pass_trial_detail, composer), null, 0L, 0,
                        composer, 0, 14);
            } else {
                composer.startReplaceGroup(1200602337);
            }
            composer.end(false);
            RoundedShape firstLinkShape = CornerShapes.rounded(12.0F);
            PolicySheetState navigation = this.navigation;
            // Both navigation buttons use the navigation holder as their key but keep separate
            // slots and pass different arguments to NavigationAction.
            boolean firstLinkInvalid = composer.changed(navigation);
            Object firstLinkAction = composer.rememberedValue();
            if (firstLinkInvalid || firstLinkAction == emptySlot) {
                firstLinkAction = new NavigationAction(navigation, 7);
                composer.updateRememberedValue(firstLinkAction);
            }
            Buttons.button((Function0) firstLinkAction, null, false, firstLinkShape, null, null,
                    UiSingletons.firstNavigationContent, composer, 805306368, 502);
            RoundedShape secondLinkShape = CornerShapes.rounded(12.0F);
            boolean secondLinkInvalid = composer.changed(navigation);
            Object secondLinkAction = composer.rememberedValue();
            if (secondLinkInvalid || secondLinkAction == emptySlot) {
                secondLinkAction = new NavigationAction(navigation, 8);
                composer.updateRememberedValue(secondLinkAction);
            }
            Buttons.button((Function0) secondLinkAction, null, false, secondLinkShape, null, null,
                    UiSingletons.secondNavigationContent, composer, 805306368, 502);
            // Pairs with the outer column's startReusableNode at the top of the body.
            composer.end(true);
        } else {
            // When the skip check passes, the previous output of this whole group is kept as it
            // was.
            composer.skipToGroupEnd();
        }
        // Function3 requires a return value, and the body always yields Unit.
        return Unit.INSTANCE;
    }
}
