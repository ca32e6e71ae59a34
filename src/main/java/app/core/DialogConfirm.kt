package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The account dialog's confirm button (kind 2): "Delete" closes the dialog and deletes the
 * account on the server, in [scope]; ApiClient signs out once it is gone. Taken as a plain
 * composable (composer, changed) or with a scope first.
 */
class DialogConfirm(
    private val scope: CoroutineScope,
    private val kind: Int,
    private val showDialog: MutableValue,
) : (Any?, Any?) -> Any?, (Any?, Any?, Any?) -> Any? {
    override fun invoke(rowScope: Any?, composer: Any?, changed: Any?): Any? = invoke(composer, changed)

    override fun invoke(composerObj: Any?, changedObj: Any?): Any? {
        val composer = composerObj as ComposerState
        val changed = changedObj as Int
        if (changed and 3 == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return Unit
        }
        val confirm = {
            showDialog.setValue(false)
            scope.launch { ApiClient.deleteAccount() }
            Unit
        }
        DeviceWidgets.textButton(confirm, null, false, null, null, null, ComposeHelpersKt.composableLambdaH, composer,
            805306368, 510)
        return Unit
    }
}
