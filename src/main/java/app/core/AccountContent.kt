package app.core

import android.app.Activity
import android.content.Context
import com.segaiteam.sync.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The account screen's body (AccountMenu's content box). Signed in: a back button, the signed-in
 * card, the upgrade form while the account is a guest account that can be upgraded, and the rows
 * that open the sessions sheet, sign out and open the delete dialog. Not signed in: the sign-in
 * header. [accountState] holds ApiClient's AuthState; the inputs, the form's error code and the
 * sheet and dialog flags are AccountMenu's remembered states.
 */
class AccountContent(
    private val onBack: Function0<*>,
    private val signedIn: Boolean,
    private val scope: CoroutineScope,
    private val onSignedOut: Function0<*>,
    private val context: Context,
    private val accountState: MutableValue,
    private val emailInput: MutableValue,
    private val passwordInput: MutableValue,
    private val errorState: MutableValue,
    private val showSheet: MutableValue,
    private val showDialog: MutableValue,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(boxScope: Any?, composerObj: Any?, changedObj: Any?): Any? {
        val composer = composerObj as ComposerState
        val changed = changedObj as Int
        if (changed and 17 == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return Unit
        }
        val state = accountState.getValue() as AuthState
        val policy = ColumnLayout.columnPolicy(SpacedArrangement(16.0f, true, UiFunction.defaultAlignment),
            SharedConstants.start, composer, 6)
        val modifier = androidx.compose.foundation.layout.PaddingKt.k(
            androidx.compose.foundation.layout.SizeKt.c(ModifierRoot.INSTANCE, 1.0f), 20.0f)
        ViewNodes.layout(composer, policy, modifier) { c, _ ->
            DeviceWidgets.textButton(onBack, null, false, null, null, null,
                AccountLabels(StringResources.get(R.string.common_back, c)), c, 805306368, 510)
            if (!signedIn) {
                c.startReplaceGroup(-1290611045)
                DeviceUiKt.LoginHeader(0, c)
                c.endGroup(false)
            } else {
                c.startReplaceGroup(-1290551367)
                signedInBody(state, c)
                c.endGroup(false)
            }
            Unit
        }
        return Unit
    }

    private fun signedInBody(state: AuthState, composer: ComposerState) {
        val anonymous = !ApiClient.hasUsableAccount()
        DeviceUiKt.SignedInStatus(anonymous, state.user?.email ?: "", composer, 0)
        if (ApiClient.canUpgrade()) {
            composer.startReplaceGroup(-1290428139)
            val email = emailInput.getValue() as String
            val password = passwordInput.getValue() as String
            val onEmailChange = { value: Any? -> emailInput.setValue(value); Unit }
            val onPasswordChange = { value: Any? -> passwordInput.setValue(value); Unit }
            // Google signs in with Credential Manager (GoogleSignInAction); Apple (variant 0) and
            // Facebook open the provider's page in the browser (OpenSocialLinkAction), whose
            // redirect signs in that account in place of this guest account (ApiClient's session
            // event names the guest). No client flow is given: nothing in the app names one.
            val onError = { message: Any? -> errorState.setValue(message); Unit }
            val onProviderSelected = { provider: Any? ->
                if (provider == "google") GoogleSignInAction(onError, {}, context as? Activity, scope, context, null, {}).invoke()
                else OpenSocialLinkAction(onError, {}, context, null, {}, if (provider == "apple") 0 else 1).invoke()
                Unit
            }
            val onUpgrade = {
                errorState.setValue(null)
                // The upgrade form's task clears the fields once the account is upgraded.
                scope.launch {
                    AccountUpgradeTask(emailInput, passwordInput, 0).invoke(this)
                    errorState.setValue(ApiClient.stateView.value.error)
                }
                Unit
            }
            DeviceUiKt.UpgradePrompt(email, password, state.loading, errorState.getValue() as String?, onEmailChange,
                onPasswordChange, onProviderSelected, onUpgrade, composer, 0)
        } else {
            composer.startReplaceGroup(-1290012520)
        }
        composer.endGroup(false)
        val idle = !state.loading
        DeviceUiKt.IconTextButton(AnimSpecs.devicesIcon(), "Sessions", idle, { showSheet.setValue(true); Unit }, composer, 0)
        val signOut = {
            scope.launch {
                ApiClient.logout()
                onSignedOut.invoke()
            }
            Unit
        }
        DeviceUiKt.IconTextButton(SharedLambdas.logoutIcon(), StringResources.get(R.string.account_session_revoke, composer),
            idle, signOut, composer, 0)
        DeviceUiKt.IconTextButton(SharedLambdas.deleteIcon(), StringResources.get(R.string.account_delete, composer), idle,
            { showDialog.setValue(true); Unit }, composer, 0)
    }
}
