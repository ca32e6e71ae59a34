package app.core

import android.content.Context
import android.os.Build
import com.segaiteam.sync.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The free tries left on this device: a fixed number less the videos played on a trial (TrialVideoLog). */
class TrialStore {
    private val remaining = MutableStateFlow(FREE_TRIES)

    /** Read again from the trial log each time it is asked for. */
    val remainingTrials: StateFlow<Int>
        get() {
            val log = TrialVideoLog.instance?.file
            val used = if (log != null && log.exists()) log.readLines().count { it.isNotBlank() } else 0
            remaining.value = (FREE_TRIES - used).coerceAtLeast(0)
            return remaining
        }

    companion object {
        const val FREE_TRIES = 3

        @JvmField
        val shared = TrialStore()
    }
}

/** The account the passes are linked to, as ApiClient holds it. */
object AccountLink {
    /** The account state the pass screen follows for its sign-in dialog. */
    val linkDetails: StateFlow<AuthState> get() = ApiClient.stateView

    /** True when this build sells passes through the app store (the billing library is present). */
    @JvmStatic
    fun isSupported(): Boolean = runCatching { Class.forName("com.revenuecat.purchases.Purchases") }.isSuccess
}

/** Outcomes of the pass screen's own flows beside the store's results. */
object PurchaseOutcomes {
    /** A restore found no pass on the account. */
    @JvmField
    val NOTHING_TO_RESTORE: StoreResult = NothingToRestore
}

object NothingToRestore : StoreResult()

object AccountSession {
    @JvmStatic
    fun isSignedIn(): Boolean = ApiClient.currentUser() != null
}

/** Whether the app was installed from the store that sells its passes (Google Play). */
object InstallSource {
    const val ORIGINAL_STORE = "com.android.vending"

    @JvmStatic
    fun isOriginalStore(): Boolean {
        val context = TokenStore.instance?.context ?: return false
        return installer(context) == ORIGINAL_STORE
    }

    private fun installer(context: Context): String? = runCatching {
        if (Build.VERSION.SDK_INT >= 30) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getInstallerPackageName(context.packageName)
        }
    }.getOrNull()
}

object PassStrings {
    /** The pass line of the summary for a signed-in account; [trials] is the free tries left. */
    @JvmStatic
    fun statusText(entitlement: EntitlementState, trials: Int, composer: ComposerState): String {
        val id = when {
            entitlement.active -> R.string.pass_ready
            entitlement.loading -> R.string.pass_account_checking
            entitlement.error != null -> R.string.pass_unavailable
            trials <= 0 -> R.string.pass_trial_exhausted_hint
            else -> R.string.pass_required
        }
        return ResourceStrings.stringResource(id, composer)
    }
}

object PassPlans {
    /** Each plan's length in months, in catalogue order. */
    @JvmField
    val monthsByKey: Map<String, Int> = ProductCatalog.plans.mapValues { it.value.months }
}

/** The legal documents shown in a sheet. */
enum class PolicyDocument(val assetPath: String, val titleRes: Int) {
    USER_AGREEMENT("policies/app_user_agreement.html", R.string.privacy_consent_terms),
    PRIVACY_POLICY("policies/app_privacy_policy.html", R.string.privacy_consent_privacy),
}

/** Which document the policy sheet shows, and whether it is open. */
class PolicySheetState {
    @JvmField
    val selectedPolicy = SnapshotMutableState(null, StructuralEquivalence.INSTANCE)
    @JvmField
    val visible = SnapshotMutableState(false, StructuralEquivalence.INSTANCE)

    fun show(document: PolicyDocument) {
        selectedPolicy.value = document
        visible.value = true
    }

    fun hide() {
        visible.value = false
    }
}

/** The pass screen's policy sheet: remembered state and the sheet it shows. */
object ResourceUi {
    @JvmStatic
    fun rememberHostState(composer: ComposerState): PolicySheetState {
        var value = composer.rememberedValue()
        if (value === EmptySlot.INSTANCE) {
            value = PolicySheetState()
            composer.updateRememberedValue(value)
        }
        return value as PolicySheetState
    }

    /** The open document in its sheet (ComposeHelpers.DeliveryPrompt): the page in a web view. */
    @JvmStatic
    fun HostView(state: PolicySheetState, composer: ComposerState, changed: Int) {
        ComposeHelpers.DeliveryPrompt(state, composer, changed)
    }
}

object UiHelpers {
    /** Box(modifier, contentAlignment) { content }. */
    @JvmStatic
    fun contentBox(modifier: Any?, alignment: Any?, content: Any?, composer: ComposerState, changed: Int) {
        SurfaceKit.boxContainer(modifier, false, content, composer, changed, 0)
    }

    /**
     * While the pass screen shows a live session, the account's pass is asked for again whenever
     * the user changes, so the status shown is the backend's.
     */
    @JvmStatic
    fun linkNotice(show: Boolean, userId: String?, composer: ComposerState, changed: Int) {
        val refresh: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
            if (show && userId != null) EntitlementManager.requestEntitlements(false)
        }
        Effects.LaunchedEffect2(show, userId, refresh, composer)
    }
}

/** A button label: the string [resId] as text. */
class LabelContent(val resId: Int) : (Any?, ComposerState, Int) -> Unit {
    override fun invoke(scope: Any?, composer: ComposerState, changed: Int) {
        MaterialViews.text(ResourceStrings.stringResource(resId, composer), null, composer)
    }
}

/** The pass screen's fixed button labels. */
object UiSingletons {
    @JvmField val backButtonContent = LabelContent(R.string.common_back)
    @JvmField val reloadPlansContent = LabelContent(R.string.pass_refresh)
    @JvmField val noPlansContent = LabelContent(R.string.pass_auth_account_title)
    @JvmField val retryCheckoutContent = LabelContent(R.string.pass_retry)
    @JvmField val accountButtonContent = LabelContent(R.string.account_session_revoke)
    @JvmField val trialDetailToggleContent = LabelContent(R.string.pass_trial_rules)
    @JvmField val firstNavigationContent = LabelContent(R.string.privacy_consent_terms)
    @JvmField val secondNavigationContent = LabelContent(R.string.privacy_consent_privacy)

    /** Compose's Color.luminance() of a packed sRGB colour, as the platform computes it. */
    @JvmStatic
    fun luminance(color: Long): Float = android.graphics.Color.luminance(color)
}

/** The restore button's label: restoring through the store, or linking the pass to an account without one. */
class ButtonLabelContent(val kind: Int, val storeBilling: Boolean) : (Any?, ComposerState, Int) -> Unit {
    override fun invoke(scope: Any?, composer: ComposerState, changed: Int) {
        val id = if (storeBilling) R.string.pass_auth_restore_title else R.string.pass_auth_account_title
        MaterialViews.text(ResourceStrings.stringResource(id, composer), null, composer)
    }
}

object DialogParts {
    /** The pass alert's icon. */
    @JvmField
    val icon: (ComposerState, Int) -> Unit = { composer, _ -> MaterialViews.icon(null, null, null, composer) }
}

object PrimaryButtons {
    /** A full-width button with [label]; disabled while [loading]. */
    @JvmStatic
    fun primaryButton(label: String, enabled: Boolean, loading: Boolean, onClick: () -> Unit, composer: ComposerState, changed: Int) {
        Buttons.button(onClick, androidx.compose.foundation.layout.d.c(EmptyModifier.INSTANCE, 1.0f), enabled && !loading, null, null, null,
            { _: Any?, c: ComposerState, _: Int -> MaterialViews.text(label, null, c) }, composer, 0, 0)
    }
}

/** Running entries with an end time each. */
interface TimedList {
    fun length(): Int
    fun isActive(index: Int, now: Long): Boolean
}

/** How many of [total] entries are running. */
data class ActiveCount(val total: Int, val active: Int)
