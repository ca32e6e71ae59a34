package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.segaiteam.sync.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The account screen's body (AccountMenu's content box). Signed in: a back button, the signed-in
 * card, the upgrade form while the account is a guest account that can be upgraded, and the rows
 * that open the sessions sheet, export the account's data, sign out and open the delete dialog.
 * With an email: the step pending (the code mailed after the upgrade, the new password), the
 * email change's form, or the rows that open that form and mail a link for a new password.
 * Not signed in: the sign-in header and the sign-in form, or its pending step (the mailed code,
 * the new password).
 * [accountState] holds ApiClient's AuthState; the inputs, the form's error code and the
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
                signInForm(state, c)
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

    /**
     * Sign in and Create account run AuthSyncLambda 0 (its flag picks signIn or signUp); after a
     * sign-up, a sign-in refused until the email is confirmed (403), or while a held session awaits
     * its confirmation, the mailed code is asked for.
     * "Forgot password?" mails a recovery link; until the recovery ends, the password field takes
     * the new password, saved once the link has been opened. The backend's error shows below.
     */
    @Suppress("UNCHECKED_CAST")
    private fun signInForm(state: AuthState, c: ComposerState) {
        // The mailed code: null until a sign-up has sent one or a sign-in needs one.
        val code = StartScreens.rememberState(c)
        val email = (emailInput.getValue() as String).trim()
        val password = passwordInput.getValue() as String
        val idle = !state.loading
        if (!state.awaitingRecoveryPassword) {
            c.startReplaceGroup(-1290300001)
            MaterialViews.textField(email, { value: Any? -> emailInput.setValue(value) }, fill,
                SharedLambdas.emailFieldLabel, c)
        } else {
            c.startReplaceGroup(-1290300002)
        }
        c.endGroup(false)
        passwordField(c)
        if (state.awaitingRecoveryPassword) {
            c.startReplaceGroup(-1290300003)
            recoveryStep(state, c)
        } else if (state.pendingConfirmation || code.getValue() != null) {
            c.startReplaceGroup(-1290300004)
            codeStep(code, email, state, c) { ApiClient.confirmEmail(email, password, it) }
        } else {
            c.startReplaceGroup(-1290300005)
            val submit = { signIn: Boolean ->
                scope.launch {
                    ApiClient.runAuthRequest {
                        try {
                            (AuthSyncLambda(StateFactory.mutableState(signIn, StatePolicies.STRUCTURAL),
                                emailInput as androidx.compose.runtime.MutableState<String>, passwordInput, null, 0)
                                as suspend CoroutineScope.() -> Unit).invoke(scope)
                        } catch (refused: ApiException) {
                            if (refused.code == 403) code.setValue("")
                            throw refused
                        }
                    }
                    if (!signIn && ApiClient.stateView.value.error == null) code.setValue("")
                }
            }
            ComponentKit.primaryButton(StringResources.get(R.string.auth_sign_in, c), idle, state.loading,
                { submit(true) }, c, 0)
            ComponentKit.primaryButton(StringResources.get(R.string.account_upgrade, c), idle, state.loading,
                { submit(false) }, c, 0)
            DeviceWidgets.textButton({ scope.launch { ApiClient.requestPasswordReset(email) } }, null, idle, null, null, null,
                ComposeHelpersKt.composableLambdaN, c, 0, 0)
        }
        c.endGroup(false)
        errorLine(state, c)
    }

    private val fill get() = androidx.compose.foundation.layout.SizeKt.c(ModifierRoot.INSTANCE, 1.0f)

    private fun passwordField(c: ComposerState) =
        TextFields.outlined(passwordInput.getValue(), { value: Any? -> passwordInput.setValue(value) }, fill, false, null,
            SharedLambdas.passwordFieldLabel, PasswordMask(), null, null, true, 0, 0, null, null, c, 0, 0, 0)

    /** The new password's step: until the mailed link is opened, a hint; then "Save" sets it. */
    private fun recoveryStep(state: AuthState, c: ComposerState) {
        val password = passwordInput.getValue() as String
        val recovery = state.recoverySession
        DeviceUiKt.BodyText(if (recovery == null) "Open the link in the mail to set a new password." else "Choose a new password.",
            fill, 0L, 3, c, 48, 4)
        ComponentKit.primaryButton(StringResources.get(R.string.common_save, c),
            !state.loading && recovery != null && password.isNotBlank(), state.loading,
            { scope.launch { ApiClient.completeRecovery(password) } }, c, 0)
        DeviceWidgets.textButton({ ApiClient.clearRecoveryState() }, null, !state.loading, null, null, null,
            ComposeHelpersKt.composableLambdaI, c, 0, 0)
    }

    /** The mailed code's step: "Confirm" runs [confirm] with the code; "Resend code" mails [email] a new one. */
    private fun codeStep(code: MutableState, email: String, state: AuthState, c: ComposerState, confirm: suspend (String) -> Unit) {
        MaterialViews.textField(code.getValue(), { value: Any? -> code.setValue(value) }, fill, AccountLabels("Code"), c)
        ComponentKit.primaryButton(StringResources.get(R.string.common_confirm, c), !state.loading, state.loading,
            { scope.launch { confirm((code.getValue() as String? ?: "").trim()) } }, c, 0)
        DeviceWidgets.textButton({ scope.launch { ApiClient.resendConfirmation(email) } }, null, !state.loading, null,
            null, null, AccountLabels("Resend code"), c, 0, 0)
    }

    /** The backend's last error, below the form. */
    private fun errorLine(state: AuthState, c: ComposerState) {
        if (state.error != null) {
            c.startReplaceGroup(-1290300006)
            DeviceUiKt.BodyText(state.error, fill, Palette.error, 3, c, 432, 0)
        } else {
            c.startReplaceGroup(-1290300007)
        }
        c.endGroup(false)
    }

    private fun signedInBody(state: AuthState, composer: ComposerState) {
        // The code mailed after the upgrade, and the email change's form (null while closed).
        val code = StartScreens.rememberState(composer)
        val emailForm = StartScreens.rememberState(composer)
        val account = state.user?.email ?: ""
        val email = emailInput.getValue() as String
        val password = passwordInput.getValue() as String
        val idle = !state.loading
        val anonymous = !ApiClient.hasUsableAccount()
        DeviceUiKt.SignedInStatus(anonymous, account, composer, 0)
        if (ApiClient.canUpgrade()) {
            composer.startReplaceGroup(-1290428139)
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
            if (state.awaitingUpgradeCode) {
                composer.startReplaceGroup(-1290012521)
                codeStep(code, account, state, composer) { ApiClient.sendOtpCode(account, password, it) }
            } else if (state.awaitingRecoveryPassword) {
                composer.startReplaceGroup(-1290012522)
                passwordField(composer)
                recoveryStep(state, composer)
            } else if (emailForm.getValue() != null) {
                composer.startReplaceGroup(-1290012523)
                // The new email, and the current password that the backend asks for
                MaterialViews.textField(email, { value: Any? -> emailInput.setValue(value) }, fill, SharedLambdas.emailFieldLabel, composer)
                passwordField(composer)
                ComponentKit.primaryButton(StringResources.get(R.string.common_save, composer), idle, state.loading, {
                    scope.launch {
                        if (ApiClient.updateEmail(password, account, email.trim())) {
                            emailForm.setValue(null); emailInput.setValue(""); passwordInput.setValue("")
                        }
                    }
                }, composer, 0)
                DeviceWidgets.textButton({ emailForm.setValue(null) }, null, idle, null, null, null,
                    ComposeHelpersKt.composableLambdaI, composer, 0, 0)
            } else {
                composer.startReplaceGroup(-1290012524)
                DeviceUiKt.IconTextButton(PassUtils.getPersonIcon(), "Change email", idle, { emailForm.setValue(true) }, composer, 0)
                // A recovery link to the account's own email; opened, it leads to the new password's step
                DeviceUiKt.IconTextButton(PassUtils.getPersonIcon(), "Change password", idle,
                    { scope.launch { ApiClient.beginRecovery() }; Unit }, composer, 0)
            }
            composer.endGroup(false)
            errorLine(state, composer)
        }
        composer.endGroup(false)
        DeviceUiKt.IconTextButton(AnimSpecs.devicesIcon(), "Sessions", idle, { showSheet.setValue(true); Unit }, composer, 0)
        // Export: the account's data (AuthUserRequest 1) handed to Android's share chooser as text
        val export = {
            scope.launch {
                val data = Ref.ObjectRef<String?>()
                ApiClient.runAuthRequest { AuthUserRequest(1, data).invoke() }
                val json = data.element ?: return@launch
                context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, json), null))
            }
            Unit
        }
        DeviceUiKt.IconTextButton(AnimSpecs.devicesIcon(), "Export data", idle, export, composer, 0)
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
