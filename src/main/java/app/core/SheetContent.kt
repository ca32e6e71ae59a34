/*
 * Composes one of two bottom-sheet bodies, chosen by kind. Kind 5 shows the captured policy
 * document in a web view filling the sheet. Any other kind builds a padded column from the auth
 * state read out of accountState: a title, a progress indicator while the first load runs, one row
 * per session, a button launching a backend request to revoke other sessions when a non-current
 * session exists, and a close button calling onDismiss. Kind 5 can use the short constructor, but
 * the column needs scope, onDismiss and accountState set.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The account bottom sheet's body (kind 0): the user's sessions, one SessionRow each (the list
 * BottomSheetHost's effect loads), a "Sign out other devices" button while another session is
 * listed, and a close button. [accountState] holds ApiClient's AuthState.
 * Kind 5: the policy sheet's content, the policy page ([captured]) filling the sheet.
 */
class SheetContent @JvmOverloads constructor(
    private val scope: CoroutineScope?,
    private val onDismiss: Function0<*>?,
    private val accountState: MutableValue?,
    private val kind: Int,
    private val captured: Any? = null,
) : (Any?, Any?, Any?) -> Any? {
    constructor(kind: Int, captured: Any?) : this(null, null, null, kind, captured)

    override fun invoke(columnScope: Any?, composerObj: Any?, changedObj: Any?): Any? {
        val composer = composerObj as ComposerState
        val changed = changedObj as Int
        // With changed 16 the mask gives 16, so a skipping composer jumps to the group's end; with
        // 17 the body runs.
        if (changed and 17 == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return Unit
        }
        if (kind == 5) {
            ComposeHelpers.PolicyWebView(captured as PolicyDocument,
                androidx.compose.foundation.layout.SizeKt.FillWholeMaxSize, composer, 0)
            return Unit
        }
        // The short constructor leaves these null, so building the column from an instance made
        // with it throws here.
        val scope = scope!!
        val onDismiss = onDismiss!!
        val state = accountState!!.getValue() as AuthState
        val policy = ColumnLayout.columnPolicy(SpacedArrangement(12.0f, true, UiFunction.defaultAlignment),
            SharedConstants.start, composer, 6)
        val modifier = androidx.compose.foundation.layout.PaddingKt.k(
            androidx.compose.foundation.layout.SizeKt.c(ModifierRoot.INSTANCE, 1.0f), 16.0f)
        ViewNodes.layout(composer, policy, modifier) { c, _ ->
            Texts.text("Sessions", null, Palette.textPrimary, 0L, null, null, 0L,
                null, 0L, 0, false, 0, 0, TypographyTokens.titleStyle(c), c, 384, 0, 65530)
            // Progress shows only before any session has arrived; a reload with sessions already
            // listed keeps the rows instead.
            if (state.loading && state.sessions.isEmpty()) {
                c.startReplaceGroup(-1907446212)
                MaterialViews.progress(null, c)
            } else {
                c.startReplaceGroup(-1907389870)
            }
            c.endGroup(false)
            for (session in state.sessions) {
                // Keyed by session.id so each row's slots follow its session when the list order
                // changes.
                c.startMovableGroup(-1907301934, session.id)
                DeviceUiKt.SessionRow(session, c, 0)
                c.endMovableGroup()
            }
            if (state.sessions.any { !it.isCurrent }) {
                c.startReplaceGroup(-1907197741)
                val revokeOthers = {
                    scope.launch { ApiClient.runAuthRequest { AuthUserRequest(3).invoke() } }
                    Unit
                }
                // Disabled while the state is loading.
                DeviceWidgets.textButton(revokeOthers, null, !state.loading, null, null, null,
                    ComposeHelpersKt.composableLambdaQ, c, 0, 0)
            } else {
                c.startReplaceGroup(-1907090422)
            }
            c.endGroup(false)
            DeviceWidgets.textButton(onDismiss, null, false, null, null, null, ComposeHelpersKt.composableLambdaP, c,
                805306368, 510)
            Unit
        }
        return Unit
    }
}
