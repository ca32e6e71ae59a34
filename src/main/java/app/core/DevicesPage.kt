package app.core

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import com.segaiteam.sync.R
import kotlinx.coroutines.CoroutineScope

/**
 * The devices page of the main panels (SettingsPanelLambda page 0) on the app's device UI:
 * DeviceUiKt.DeviceList of the saved devices (BleScanner's, found by a scan or not), then, after
 * the "Available" caption, the others (MultiTask 1, a compact DeviceCard each), and the scan start. A
 * card's tap opens the device: its expanded card, its controls (ComposeHelpersKt.renderDeviceControls),
 * connect, rename and forget. While the page shows, the Bluetooth state follows the adapter
 * (MultiTask 2, BluetoothReceiver); a scan asked for with Bluetooth off shows the pairing prompt,
 * whose button opens the Bluetooth settings (OpenSettingsAction). Labels with no string resource
 * ("Connect", "Rename") are plain text.
 */
internal object DevicesPage {
    private val listStyle = PermissionStyle(12f, 18f, 6f, 8f)
    private val rowStyle = StyleRef(12f)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun show(viewModel: DeviceListViewModel, onPermission: () -> Any?, composer: ComposerState) {
        val context = composer.consume(LocalContext) as Context
        val owner = composer.consume(LocalLifecycleOwner) as LifecycleOwner
        val scanner = viewModel.repository
        val registered = composer.remember { SnapshotMutableState(false, null) }
        val opened = composer.remember { SnapshotMutableState(null, null) }
        EffectRunners.disposableEffect(owner, MultiTask(owner, context.applicationContext, viewModel, registered), composer)
        val loaded = composer.remember { SnapshotMutableState(false, null) }
        // The scanner's saved devices (from the DataStore) are listed whether a scan, which starts
        // the scanner's list afresh, finds them or not.
        val load: suspend CoroutineScope.() -> Unit = { scanner.loadSavedDevices(); loaded.value = true }
        EffectRunners.launchedEffect(composer, load, viewModel)
        val items = StateFactory.collectState(viewModel.devices, composer).value as List<DeviceItem>
        val stored = if (loaded.value == true) scanner.savedDevices.orEmpty() else emptyList()
        val (live, found) = items.partition { it.pairingState == PairingState.PAIRED }
        val saved = stored.map { s -> live.firstOrNull { it.info.id == s.id } ?: DeviceItem(s, ConnectionState.DISCONNECTED, PairingState.PAIRED) } +
            live.filter { l -> stored.none { it.id == l.info.id } }
        // An opened device is put on the scanner's list, where rename and forget look it up.
        val open = { device: Any? ->
            val info = (device as DeviceItem).info
            if (scanner.findDevice(info.id) == null) scanner.upsertScanResult(info)
            opened.value = info.id
        }
        DeviceUiKt.DeviceList(ModifierRoot.INSTANCE, composer.remember { ListState() }, Insets(0f, 0f, 0f, 0f), null, null, true,
            null, null, MultiTask(ArrayList(saved), ArrayList(found), listStyle, open, 1), composer, 0, 0)
        StartScreens.button({ if (scanner.hasPermissions()) viewModel.onPairRequested() else onPermission() },
            StringResources.stringResource(R.string.permission_start_scan, composer), composer)
        val device = (saved + found).firstOrNull { it.info.id == opened.value }
        composer.group(-1398812201, device != null) {
            MaterialViews.dialog({ opened.value = null }, { c: Any?, _: Any? -> details(viewModel, device!!, opened, c as ComposerState) }, composer)
        }
        val renaming = StateFactory.collectState(viewModel.renameDialogVisible, composer).value == true
        val name = StateFactory.collectState(viewModel.newName, composer).value as String
        composer.group(-1398812202, renaming) {
            val field = { c: Any?, _: Any? -> MaterialViews.textField(name, { text: Any? -> viewModel.onNewNameChange(text as String) }, null, null, c as ComposerState) }
            MaterialViews.alertDialog({ viewModel.resetRenameState() }, button({ viewModel.onRenameDone() }, ComposeLambdaDispatcher(20)),
                button({ viewModel.resetRenameState() }, ComposeLambdaDispatcher(21)), arrayOf(field), composer)
        }
        val prompt = StateFactory.collectState(viewModel.pairingPrompt, composer).value == true
        composer.group(-1398812203, prompt) {
            MaterialViews.alertDialog({ viewModel.dismissPairingPrompt() },
                button(OpenSettingsAction(viewModel, false, context, 0), ComposeLambdaDispatcher(28)), null, arrayOf(), composer)
        }
    }

    /** The opened device: its expanded card (a tap closes it), its controls, connect, rename and forget. */
    @Suppress("UNCHECKED_CAST")
    private fun details(viewModel: DeviceListViewModel, device: DeviceItem, opened: SnapshotMutableState, c: ComposerState) {
        val info = device.info
        val scanner = viewModel.repository
        val failed = c.remember { SnapshotMutableState(false, null) }
        val forgetting = c.remember { SnapshotMutableState(false, null) }
        DeviceUiKt.DeviceCard(device, CardMode.EXPANDED, SettingsPanelLambda.CARD_DIMENSIONS, { opened.value = null },
            ModifierRoot.INSTANCE, c, 0)
        val states = StateFactory.collectState(CapabilityStore.states, c).value as Map<String, Map<Capability, CapabilityState>>
        val width = (c.consume(LocalConfiguration) as Configuration).screenWidthDp.toFloat()
        ComposeHelpersKt.renderDeviceControls(info, states[info.id].orEmpty().mapValues { ModeOptions(it.value) },
            IconRef(12f, 16f, 12f, width), rowStyle, true,
            { on: Any? -> scanner.setCapability(info.id, Capability.MOTOR_TOGGLE, FlagValue(on as Boolean)) },
            { on: Any? -> scanner.setCapability(info.id, Capability.LIGHT_TOGGLE, FlagValue(on as Boolean)) },
            { mode: Any? -> scanner.setCapability(info.id, Capability.VIBRATION_MODE, NumberValue(mode as Int)) }, c, 0)
        // A connection that could not start or ended is offered again as "Retry".
        val connect = { viewModel.onPair(info.id, {}, { failed.value = true }) }
        MaterialViews.button(connect, null, true, if (failed.value == true) ComposeLambdaDispatcher(22) else label("Connect"), c)
        MaterialViews.button({ viewModel.onRenameRequested(info.id, info.displayName) }, null, true, label("Rename"), c)
        MaterialViews.button({ forgetting.value = true }, null, true, ComposeLambdaDispatcher(24), c)
        c.group(-1398812204, forgetting.value == true) {
            MaterialViews.alertDialog({ forgetting.value = false }, button(ActionTask(viewModel, forgetting, info.id, 5), ComposeLambdaDispatcher(23)),
                button({ forgetting.value = false }, ComposeLambdaDispatcher(25)), arrayOf(), c)
        }
    }

    private fun label(text: String) = { c: Any?, _: Any? -> MaterialViews.text(text, null, c as ComposerState) }

    /** A dialog's button: a composable lambda for its confirm or dismiss slot. */
    private fun button(onClick: () -> Any?, content: Any) =
        { c: Any?, _: Any? -> MaterialViews.button(onClick, null, true, content, c as ComposerState) }

    @Suppress("UNCHECKED_CAST")
    private inline fun <T> ComposerState.remember(init: () -> T): T =
        rememberedValue().let { if (it === EmptySlot.INSTANCE) init().also { v -> updateRememberedValue(v) } else it as T }

    /** Composes content only when shown, in a group of its own, so what follows keeps its slots. */
    private inline fun ComposerState.group(key: Int, shown: Boolean, content: () -> Unit) {
        startReplaceGroup(key)
        if (shown) content()
        endReplaceGroup()
    }
}
