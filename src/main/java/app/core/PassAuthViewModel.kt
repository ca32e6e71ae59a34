package app.core

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.segaiteam.sync.R
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The pass screen's state around signing in: the sign-in dialog it shows, the plan chosen while
 * signed out, and what happens once the account is there. A plan tapped while signed out is kept
 * as [pendingPlan] and the sign-in dialog opens; when an account signs in while the dialog is
 * open, [autoPurchase] turns true with the dialog's purpose in [selectedPlan], and the screen
 * buys the pending plan once (counted in [retryState]).
 */
class PassAuthViewModel : ViewModel() {
    /** The sign-in dialog shown, null for none. */
    val activeDialog = MutableStateFlow<PassDialog?>(null)

    /** The plan the screen marks as chosen (being bought, or bought last). */
    val loadingState = MutableStateFlow<String?>(null)

    /** True once a sign-in started from this screen has completed. */
    val autoPurchase = MutableStateFlow(false)

    /** The purpose of that sign-in (a PassDialog name), null before one completes. */
    val selectedPlan = MutableStateFlow<String?>(null)

    /** The plan tapped while signed out, bought after the sign-in. */
    val pendingPlan = MutableStateFlow<String?>(null)

    /** How many times the pending plan was bought automatically (only once). */
    val retryState = MutableStateFlow(0)

    /** The activity the screen is shown in, while it is. */
    var boundActivity: Activity? = null

    fun requestSignIn(dialog: PassDialog, plan: String?) {
        pendingPlan.value = plan
        retryState.value = 0
        autoPurchase.value = false
        selectedPlan.value = null
        activeDialog.value = dialog
    }

    /** Closes the dialog and forgets the plan that waited for it. */
    fun cancel() {
        activeDialog.value = null
        pendingPlan.value = null
    }

    /** Called when the account changes: a sign-in made while the dialog is open completes it. */
    fun onAccountChanged(userId: String?, loading: Boolean?) {
        val dialog = activeDialog.value ?: return
        if (userId == null || loading != false) return
        selectedPlan.value = dialog.name
        activeDialog.value = null
        autoPurchase.value = true
    }
}

/** The sign-in dialogs of the pass screen, by purpose: buy, restore, or link the pass to an account. */
enum class PassDialog(val titleRes: Int, val textRes: Int) {
    PURCHASE(R.string.pass_auth_title, R.string.pass_auth_explanation),
    RESTORE(R.string.pass_auth_restore_title, R.string.pass_auth_restore_explanation),
    ACCOUNT(R.string.pass_auth_account_title, R.string.pass_auth_account_explanation),
}

/**
 * The sign-in dialog: its title and explanation, and a cancel button. Signing in itself goes
 * through the account screens; the dialog completes when the account is there.
 */
object PassDialogs {
    @JvmStatic
    fun Show(dialog: PassDialog, viewModel: PassAuthViewModel, composer: ComposerState, changed: Int) {
        composer.startReplaceGroup(-1417322010)
        val context = composer.consume(HostLocals.LOCAL_CONTEXT) as android.content.Context
        val used = TrialStore.FREE_TRIES - TrialStore.shared.remainingTrials.value
        val title = if (dialog == PassDialog.PURCHASE) {
            context.getString(dialog.titleRes, used)
        } else {
            context.getString(dialog.titleRes)
        }
        val text = context.getString(dialog.textRes)
        val cancel = context.getString(R.string.common_cancel)
        UiKit.AlertDialog(
            { viewModel.cancel() },
            null, null,
            { c: ComposerState, _: Int -> Buttons.button({ viewModel.cancel() }, null, true, null, null, null,
                { _: Any?, c2: ComposerState, _: Int -> MaterialViews.text(cancel, null, c2) }, c, 0, 0) },
            null,
            { c: ComposerState, _: Int -> MaterialViews.text(title, null, c) },
            { c: ComposerState, _: Int -> MaterialViews.text(text, null, c) },
            0L, 0L, 0L, 0L, null, composer, 0, 0, 0,
        )
        composer.endReplaceGroup()
    }
}
