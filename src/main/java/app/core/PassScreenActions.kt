package app.core

import android.app.Activity
import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The pass screens' click actions, effects and restart blocks (PassUtils.PassPurchaseScreen,
// ShowPassStatus, TogglePanel, LinkTitleSection and PassScreen).

/** Back: closes the sign-in dialog, then the screen. */
class BoundPairAction(val viewModel: PassAuthViewModel, val kind: Int, val onBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        viewModel.cancel()
        onBack()
    }
}

/** No plan can be bought here: link the pass to an account instead. */
class BoundAction(val kind: Int, val viewModel: PassAuthViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.requestSignIn(PassDialog.ACCOUNT, null)
    }
}

/** Signs out, so another account can sign in (its purchases follow it). */
class ControllerAction(val controller: CoroutineScope, val kind: Int) : () -> Unit {
    override fun invoke() {
        controller.launch { ApiClient.signOut(null) }
    }
}

/** Kind 0 reloads the plans; kind 1 retries the checkout (connects the store again for the account, then reloads). */
class ControllerContextAction(val controller: CoroutineScope, val context: Context, val kind: Int) : () -> Unit {
    override fun invoke() {
        controller.launch {
            if (kind == 1) {
                ApiClient.currentUser()?.id?.takeIf { ApiClient.hasUsableAccount() }?.let { PassStore.configure(context, it) }
            }
            PassStore.refreshProducts(context)
        }
    }
}

/** Opens the user agreement (kind 7) or the privacy policy (kind 8). */
class NavigationAction(val navigation: PolicySheetState, val kind: Int) : () -> Unit {
    override fun invoke() {
        navigation.show(if (kind == 7) PolicyDocument.USER_AGREEMENT else PolicyDocument.PRIVACY_POLICY)
    }
}

/**
 * A plan's buy button: signed out, it opens the sign-in dialog and keeps the plan; signed in, it
 * buys the plan at the price shown and reports the outcome in [purchaseOutcome].
 */
class PlanPurchaseAction(
    val viewModel: PassAuthViewModel,
    val key: String,
    val sku: PassOffer?,
    val controller: CoroutineScope,
    val catalogState: MutableStateValue,
    val activity: Activity?,
    val purchaseInProgress: MutableStateValue,
    val context: Context,
    val purchaseOutcome: MutableStateValue,
) : () -> Unit {
    override fun invoke() {
        if (!ApiClient.hasUsableAccount()) {
            viewModel.requestSignIn(PassDialog.PURCHASE, key)
            return
        }
        val activity = activity ?: return
        viewModel.loadingState.value = key
        controller.launch {
            purchaseInProgress.value = true
            try {
                val result = PassStore.purchase(activity, key, sku?.priceInfo) { !activity.isFinishing && !activity.isDestroyed }
                PassUtils.handlePurchaseResult(context, purchaseOutcome as SnapshotMutableState, result)
            } finally {
                purchaseInProgress.value = false
            }
        }
    }
}

/** Restore: signed out, it opens the restore sign-in dialog; signed in, it restores and reports the outcome. */
class PurchaseFlowAction(
    val viewModel: PassAuthViewModel,
    val controller: CoroutineScope,
    val purchaseInProgress: MutableStateValue,
    val context: Context,
    val purchaseOutcome: MutableStateValue,
) : () -> Unit {
    override fun invoke() {
        if (!ApiClient.hasUsableAccount()) {
            viewModel.requestSignIn(PassDialog.RESTORE, null)
            return
        }
        controller.launch {
            purchaseInProgress.value = true
            try {
                PassUtils.handlePurchaseResult(context, purchaseOutcome as SnapshotMutableState, restoreOutcome(PassStore.restore()))
            } finally {
                purchaseInProgress.value = false
            }
        }
    }

    companion object {
        /** A restore the store accepted but that left the account without a pass restored nothing. */
        suspend fun restoreOutcome(result: StoreResult): StoreResult =
            if (result is SuccessResult && !(EntitlementManager.syncPurchases(null, 1) && EntitlementManager.isCachedActive())) {
                PurchaseOutcomes.NOTHING_TO_RESTORE
            } else {
                result
            }
    }
}

/** A suspend block run by a LaunchedEffect (with the effect's scope). */
abstract class EffectBlock : SuspendLambda2(2, null), Function2<Any?, Continuation<Any?>, Any?> {
    abstract suspend fun run()

    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? {
        val body: suspend () -> Unit = { run() }
        return body.startCoroutineUninterceptedOrReturn(completion)
    }

    override fun invokeSuspend(result: Any?): Any? = throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
}

/** Tells the view model when the account changes, so a sign-in from its dialog completes. */
class ViewModelEffect(val viewModel: PassAuthViewModel, val linkDetails: SnapshotMutableState, completion: Continuation<Any?>?, val kind: Int) : EffectBlock() {
    override suspend fun run() {
        val state = linkDetails.value as AuthState
        viewModel.onAccountChanged(state.user?.id, state.loading)
    }
}

/** When the store reports a purchase gone through, the backend is asked to recognise it. */
class ContextEffect(val appContext: Context, val purchase: SnapshotMutableState, completion: Continuation<Any?>?, val kind: Int) : EffectBlock() {
    override suspend fun run() {
        if ((purchase.value as StoreConfigState).owned && ApiClient.currentUser() != null) {
            EntitlementManager.syncPurchases(null, 1)
        }
    }
}

/** After a sign-in from the buy dialog, buys the plan tapped before it, once the catalogue has it. */
class AutoPurchaseEffect(
    val autoPurchase: SnapshotMutableState,
    val purchase: SnapshotMutableState,
    val catalog: SnapshotMutableState,
    val retry: SnapshotMutableState,
    val pendingPlan: SnapshotMutableState,
    val progress: SnapshotMutableState,
    val appContext: Context,
    val viewModel: PassAuthViewModel,
    val errorMessage: SnapshotMutableState,
    completion: Continuation<Any?>?,
) : EffectBlock() {
    override suspend fun run() {
        if (!(autoPurchase.value as Boolean) || viewModel.selectedPlan.value != PassDialog.PURCHASE.name) return
        val plan = pendingPlan.value as String? ?: return
        if ((retry.value as Int) > 0 || (purchase.value as StoreConfigState).owned) return
        val offer = (catalog.value as CatalogState).plans[plan] as PassOffer? ?: return
        val activity = viewModel.boundActivity ?: return
        viewModel.retryState.value = (retry.value as Int) + 1
        viewModel.loadingState.value = plan
        viewModel.pendingPlan.value = null
        val result = PassStore.purchase(activity, plan, offer.priceInfo) { !activity.isFinishing && !activity.isDestroyed }
        PassUtils.handlePurchaseResult(appContext, errorMessage, result)
    }
}

/** DisposableEffect's block. */
interface DisposableBlock : (Any?) -> Any?

/** Binds the activity to the view model while the screen is shown. */
class ActivityBinding(val activity: Activity?, val kind: Int, val viewModel: PassAuthViewModel) : DisposableBlock {
    override fun invoke(scope: Any?): Any? {
        viewModel.boundActivity = activity
        return (scope as DisposableEffectScope).onDispose {
            if (viewModel.boundActivity === activity) viewModel.boundActivity = null
        }
    }
}

/** The onDone left out of PassPurchaseScreen: does nothing. */
class DefaultCallbacks(val kind: Int) : () -> Unit {
    override fun invoke() {}
}

/** The trial details start folded. */
class StateInitializer(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = SnapshotMutableState(false, StructuralEquivalence.INSTANCE)
}

/** Dismissing the alert clears its message. */
class StateResetter(val state: SnapshotMutableState, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}

/** The alert's parts: its confirm button (kind 9) and its text (kind 10). */
class PassScreenError(val message: SnapshotMutableState, val kind: Int) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, changed: Int) {
        if (kind == 9) {
            Buttons.button({ message.value = null }, null, true, null, null, null,
                LabelContent(com.segaiteam.sync.R.string.common_ok), composer, 0, 0)
        } else {
            MaterialViews.text(message.value as String? ?: "", null, composer)
        }
    }
}

/**
 * ShowPassStatus's content, in a column inside its box: the pass title, the status line as the pass
 * screen words it (Checking while a check runs, else a pass is required), and a row of the close
 * and action (View plans) buttons.
 */
class PassStatusLambda(
    val status: SubscriptionState,
    val isBusy: Boolean,
    val onClose: () -> Unit,
    val onAction: () -> Unit,
    val kind: Int,
) : (Any?, ComposerState, Int) -> Unit {
    override fun invoke(scope: Any?, composer: ComposerState, changed: Int) {
        val text = when (status) {
            SubscriptionState.Active -> com.segaiteam.sync.R.string.pass_ready
            SubscriptionState.Checking -> if (isBusy) com.segaiteam.sync.R.string.pass_account_checking else com.segaiteam.sync.R.string.pass_required
            SubscriptionState.Unavailable -> com.segaiteam.sync.R.string.pass_unavailable
            SubscriptionState.TrialAvailable -> com.segaiteam.sync.R.string.pass_auth_explanation
            SubscriptionState.TrialExhausted -> com.segaiteam.sync.R.string.pass_trial_exhausted_hint
        }
        ViewNodes.layout(composer, AxisPolicy.column(null, Alignment.TOP_START), null) { column, _ ->
            LinkScreenLambda(13).invoke(column, 0)
            MaterialViews.text(ResourceStrings.stringResource(text, column), null, column)
            ViewNodes.layout(column, AxisPolicy.row(null, Alignment.CENTER), null) { row, _ ->
                Buttons.button(onClose, null, true, null, null, null, LabelContent(com.segaiteam.sync.R.string.common_close), row, 0, 0)
                Buttons.button(onAction, null, !isBusy, null, null, null, LinkScreenContent(25), row, 0, 0)
            }
        }
    }
}

class ShowPassStatusRestart(
    val status: SubscriptionState,
    val isBusy: Boolean,
    val onClose: () -> Unit,
    val onAction: () -> Unit,
    val changed: Int,
) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, force: Int) {
        PassUtils.ShowPassStatus(status, isBusy, onClose, onAction, composer, changed or 1)
    }
}

class PassPurchaseScreenRestart(val onClose: () -> Unit, val onDone: (() -> Unit)?, val changed: Int, val defaults: Int) :
    (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, force: Int) {
        PassUtils.PassPurchaseScreen(onClose, onDone, composer, changed or 1, defaults)
    }
}

/** LinkTitleSection's restart block (kind 1). */
class IntRestartLambda(val changed: Int, val kind: Int) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, force: Int) {
        PassUtils.LinkTitleSection(changed or 1, composer)
    }
}

class TogglePanelRestart(val isStartHandle: Boolean, val direction: TextDirectionKind, val textState: TextState, val changed: Int) :
    (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, force: Int) {
        PassUtils.TogglePanel(isStartHandle, direction, textState, composer, changed or 1)
    }
}
