package app.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.segaiteam.sync.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.gson.JsonObject

/*
 * The Link screen's own pieces that LinkUiKt names: its callback types, theme (LinkPalette,
 * LinkTypography), status, the screen's content (LinkScreenBody, StatusScreenContent), and the
 * restart blocks, content lambdas, actions and effects its composables remember. Restart blocks
 * compose their function again with the same arguments (changed | 1 forces it); content lambdas
 * take (composer, changed) or (scope, composer, changed). Beside them, the Link page's pass entries.
 */

/** A callback taking one value: a text field's new text, a slider's level, a chosen item. */
typealias ValueCallback = (Any?) -> Unit

/** A callback taking two values: a member and whether to ban them; an effect's (scope, continuation). */
typealias PairCallback = (Any?, Any?) -> Any?

/** The Link screen's colours, as packed colours (see ColorValues). */
object LinkPalette {
    @JvmField val ACCENT = ColorValues.pack(0xFF7C5CFF.toInt())
    @JvmField val ACCENT_ALT = ColorValues.pack(0xFF22D3EE.toInt())
    @JvmField val CARD = ColorValues.pack(0xFF1C1B22.toInt())
    @JvmField val TRACK = ColorValues.pack(0xFF2E2C36.toInt())
    @JvmField val DOT = ColorValues.pack(0xFF34D399.toInt())
    @JvmField val ERROR = ColorValues.pack(0xFFF87171.toInt())
    @JvmField val ICON = ColorValues.pack(0xFFE6E1EA.toInt())
    @JvmField val ICON_MUTED = ColorValues.pack(0xFF8E8A99.toInt())
    @JvmField val BORDER = ColorValues.pack(0xFF121117.toInt())
    @JvmField val OUTLINE = ColorValues.pack(0xFF4A4754.toInt())
    @JvmField val SCRIM = ColorValues.pack(0x99000000.toInt())
    @JvmField val TEXT_PRIMARY = ColorValues.pack(0xFFF4F1F8.toInt())
    @JvmField val TEXT_SECONDARY = ColorValues.pack(0xFFB9B4C4.toInt())
    @JvmField val TEXT_TERTIARY = ColorValues.pack(0xFF8E8A99.toInt())
}

/** The Link screen's text styles (named; the stand-in's text views draw no style). */
class LinkTypography private constructor() {
    companion object {
        @JvmField val INSTANCE = LinkTypography()
        @JvmField val NUMERIC = TextStyle("link.numeric")

        @JvmStatic fun title(composer: ComposerState) = TextStyle("link.title")
        @JvmStatic fun body(composer: ComposerState) = TextStyle("link.body")
        @JvmStatic fun bodyStrong(composer: ComposerState) = TextStyle("link.bodyStrong")
        @JvmStatic fun label(composer: ComposerState) = TextStyle("link.label")
        @JvmStatic fun caption(composer: ComposerState) = TextStyle("link.caption")
        @JvmStatic fun overline(composer: ComposerState) = TextStyle("link.overline")

        /** The monospaced style at [fontSize] (a packed TextUnit). */
        @JvmStatic fun mono(typography: LinkTypography, fontSize: Long) = TextStyle("link.mono " + Float.fromBits(fontSize.toInt()) + "sp")
    }
}

/** What the Link screen shows: the room UI once the account is ready, else a status page. */
enum class LinkStatus { READY, CHECKING, CONFIRMATION_FAILED, GUEST, SIGNED_OUT }

/** The Rounded.TouchApp icon, built once by getTypeIcon. */
object TouchAppIconHolder {
    @JvmField var icon: VectorIcon? = null
}

private fun column(composer: ComposerState, content: (ComposerState) -> Unit) {
    ViewNodes.layout(composer, AxisPolicy.column(null, Alignment.TOP_START), null) { c, _ -> content(c) }
}

private fun row(composer: ComposerState, content: (ComposerState) -> Unit) {
    ViewNodes.layout(composer, AxisPolicy.row(null, Alignment.CENTER), null) { c, _ -> content(c) }
}

private fun textButton(label: String, enabled: Boolean, composer: ComposerState, onClick: () -> Unit) {
    MaterialViews.button(onClick, null, enabled, { c: ComposerState, _: Int -> MaterialViews.text(label, null, c) }, composer)
}

private fun string(id: Int, composer: ComposerState) = StringResources.getStringResource(id, composer)

/**
 * The Link screen's content once the account is ready: the header with the user's name, the room
 * (its code, name and members, with the members dialog and leave) or the create and join actions,
 * the last request's error, this phone's devices (a tap asks which device it follows), the
 * devices shared in the session, and the public rooms.
 */
class LinkScreenBody(
    private val userName: String,
    private val nonProd: Boolean,
    private val scope: CoroutineScope,
    private val roomState: StateValue,
    private val createName: MutableValue,
    private val createPassword: MutableValue,
    private val createError: MutableValue,
    private val createOption: MutableValue,
    private val showCreate: MutableValue,
    private val joinCode: MutableValue,
    private val joinPassword: MutableValue,
    private val showJoin: MutableValue,
    private val showRooms: MutableValue,
    private val linkState: StateValue,
    private val promptValue: MutableValue,
    private val sourcesState: StateValue,
) : (Any?, ComposerState, Int) -> Unit {
    override fun invoke(boxScope: Any?, composer: ComposerState, changed: Int) {
        val state = roomState.value as RoomState
        column(composer) { c ->
            ScreenHeader(userName.ifEmpty { string(R.string.nornerix_link_title, c) }, c, 0)
            val room = state.room
            if (room != null) {
                c.startReplaceGroup(1_201)
                RoomSection(room.code, room.name, state.members, { showRooms.value = true }, { RoomManager.leaveRoom() }, c, 0)
                c.endReplaceGroup()
            } else {
                c.startReplaceGroup(1_202)
                ActionRow(0, c, UiHelpers.pickerIcon(), string(R.string.nornerix_link_create_room, c)) { showCreate.value = true }
                ActionRow(0, c, UiHelpers.pickerIcon(), string(R.string.nornerix_link_join_room, c)) { showJoin.value = true }
                c.endReplaceGroup()
            }
            val error = state.errorRes?.let { string(it, c) } ?: state.errorMessage
            if (error != null) {
                c.startReplaceGroup(1_203)
                ErrorText(error, c, 0)
                c.endReplaceGroup()
            } else {
                c.startReplaceGroup(1_204)
                c.endReplaceGroup()
            }
            val mine = (sourcesState.value as List<*>).filter { (it as SyncDevice).isLocal }
            MyDevicesSection(mine, { device -> promptValue.value = (device as SyncDevice).id }, c, 0)
            // The Sources are the session's devices, this phone's and its peers' (sourcesState);
            // linkState, DeviceSync's sessionDevices, is filled by nothing.
            SourcesSection(sourcesState.value as List<*>, c, 0)
            // The app has no call listing public rooms: the section shows its note, and a
            // room named by id is joined as it is.
            PublicRoomsSection(emptyList<Any>(), state.busy, { id -> scope.launch { RoomManager.join(id as String, "", false) } }, {
                scope.launch { RoomManager.refreshRoomSafely() }
            }, c, 0)
        }
    }
}

/**
 * The status page shown until the account is ready: the room access card (RoomAccessLambda 1) for
 * the status, whose sign-in (or, for a guest, account creation) is onNavigateToConnect; while the
 * account is checked it shows the check, and its Retry fetches the account again.
 */
class StatusScreenContent(
    private val status: LinkStatus,
    private val onNavigateToConnect: () -> Unit,
    private val host: Context,
    private val authState: StateValue,
) : (Any?, ComposerState, Int) -> Unit {
    override fun invoke(boxScope: Any?, composer: ComposerState, changed: Int) {
        val remembered = composer.rememberedValue()
        val scope = ((if (remembered === ComposerConstants.EMPTY) ComposeUtils.createScope(EffectHelpers.emptyContext(composer), composer) else remembered) as ScopeHolder).scope
        val retry = { scope.launch { ApiClient.runAuthRequest { ApiClient.fetchCurrentUser() } }; Unit }
        PopupLambda.render(
            null, false, RoomAccessLambda(AccessStatus.valueOf(status.name), (authState.value as AuthState).loading, onNavigateToConnect, retry, 1),
            composer, 0, 0,
        )
    }
}

/** Restart block of CreateRoomDialog. */
class CreateRoomDialogRestart(
    private val name: String,
    private val password: String,
    private val optionEnabled: Boolean,
    private val showOption: Boolean,
    private val busy: Boolean,
    private val errorRes: Int?,
    private val onNameChange: ValueCallback,
    private val onPasswordChange: ValueCallback,
    private val onOptionChange: ValueCallback,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val changed: Int,
) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, force: Int) = CreateRoomDialog(
        name, password, optionEnabled, showOption, busy, errorRes, onNameChange, onPasswordChange, onOptionChange, onDismiss, onConfirm,
        composer, changed or 1,
    )
}

/** Restart block of JoinRoomDialog. */
class JoinRoomDialogRestart(
    private val code: String,
    private val password: String,
    private val busy: Boolean,
    private val onCodeChange: ValueCallback,
    private val onPasswordChange: ValueCallback,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val changed: Int,
) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, force: Int) =
        JoinRoomDialog(code, password, busy, onCodeChange, onPasswordChange, onDismiss, onConfirm, composer, changed or 1)
}

/** Restart blocks of SourceCard (kind 7) and TextPromptDialog (kind 6). */
class ThreeArgRestart(private val first: Any?, private val second: Any?, private val third: Any?, private val changed: Int, private val kind: Int) :
    (ComposerState, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: ComposerState, force: Int) {
        when (kind) {
            7 -> SourceCard(first as SyncDevice, second as ValueCallback, third as UiModifier, composer, changed or 1)
            6 -> TextPromptDialog(first as String, second as () -> Unit, third as ValueCallback, composer, changed or 1)
            else -> throw IllegalStateException("Unknown ThreeArgRestart kind $kind")
        }
    }
}

/** Restart block of LevelBar. */
class LevelBarRestart(private val level: Int, private val changed: Int, private val color: Long) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, force: Int) = LevelBar(level, color, composer, changed or 1)
}

/** Restart block of LabeledInput. */
class LabeledInputRestart(
    private val label: String,
    private val value: String,
    private val onValueChange: ValueCallback,
    private val isPassword: Boolean,
    private val changed: Int,
    private val defaults: Int,
) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, force: Int) = LabeledInput(label, value, onValueChange, isPassword, composer, changed or 1, defaults)
}

/** Restart block of ActionRow. */
class ActionRowRestart(
    private val label: String,
    private val icon: VectorIcon,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, force: Int) = ActionRow(changed or 1, composer, icon, label, onClick)
}

/** Restart block of Avatar. */
class AvatarRestart(private val name: String, private val index: Int, private val size: Float, private val changed: Int) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, force: Int) = Avatar(name, index, size, composer, changed or 1)
}

/** Restart blocks of AvatarStack (kind 0) and SourcesSection (kind 1). */
class ListRestart(private val changed: Int, private val kind: Int, private val items: List<*>) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, force: Int) {
        when (kind) {
            0 -> AvatarStack(items, composer, changed or 1)
            1 -> SourcesSection(items, composer, changed or 1)
            else -> throw IllegalStateException("Unknown ListRestart kind $kind")
        }
    }
}

/** Restart block of RoomSection. */
class RoomSectionRestart(
    private val code: String,
    private val title: String,
    private val members: List<*>,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, force: Int) =
        RoomSection(code, title, members, onPrimaryAction, onSecondaryAction, composer, changed or 1)
}

/**
 * Kinds 17 and 18: LinkScreen's restart block. Kinds 19 to 21: a dialog's close button (join,
 * prompt, create), which calls the action.
 */
class FunctionBlock(private val action: () -> Unit, private val changed: Int, private val kind: Int) : (ComposerState, Int) -> Unit {
    constructor(kind: Int, action: () -> Unit) : this(action, 0, kind)

    override fun invoke(composer: ComposerState, force: Int) {
        when (kind) {
            17, 18 -> LinkScreen(action, composer, changed or 1)
            19, 21 -> textButton(string(R.string.common_cancel, composer), true, composer, action)
            20 -> textButton(string(R.string.common_close, composer), true, composer, action)
            else -> throw IllegalStateException("Unknown FunctionBlock kind $kind")
        }
    }
}

/**
 * Restart blocks of ScreenHeader (kind 7), ErrorText (5) and RoomCodeRow (3); the text itself as
 * content (kinds 6, a field's label, and 4, the ban notice's reason).
 */
class TextBlock(private val text: String, private val changed: Int, private val kind: Int) : (ComposerState, Int) -> Unit {
    constructor(text: String, kind: Int) : this(text, 0, kind)

    override fun invoke(composer: ComposerState, force: Int) {
        when (kind) {
            7 -> ScreenHeader(text, composer, changed or 1)
            5 -> ErrorText(text, composer, changed or 1)
            3 -> RoomCodeRow(text, composer, changed or 1)
            6, 4 -> MaterialViews.text(text, null, composer)
            else -> throw IllegalStateException("Unknown TextBlock kind $kind")
        }
    }
}

/**
 * Restart blocks of SectionCard (kind 13), InfoRow (14) and MyDevicesSection (16); kind 15 is the
 * source prompt's content: the devices the prompted one (second) may follow, a tap hands the
 * chosen one's id to the confirm callback.
 */
class PairBlock(private val changed: Int, private val kind: Int, private val first: Any?, private val second: Any?) : (ComposerState, Int) -> Unit {
    constructor(onConfirm: ValueCallback, kind: Int, value: String) : this(0, kind, onConfirm, value)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: ComposerState, force: Int) {
        when (kind) {
            13 -> SectionCard(first as String, second as ComposableBlock, composer, changed or 1)
            14 -> InfoRow(first as String, second as String, composer, changed or 1)
            16 -> MyDevicesSection(first as List<*>, second as ValueCallback, composer, changed or 1)
            15 -> {
                // The source prompt: the room's other devices, one of which the prompted device follows.
                for ((index, device) in DeviceSync.getAllDevices().filter { it.id != second }.withIndex()) {
                    composer.startReplaceGroup(1_900 + index)
                    textButton(device.owner + " \u00b7 " + device.kind.label(), true, composer) { (first as ValueCallback)(device.id) }
                    composer.endReplaceGroup()
                }
            }
            else -> throw IllegalStateException("Unknown PairBlock kind $kind")
        }
    }
}

/**
 * Restart block of PublicRoomsSection (five arguments); the confirm button of the create dialog
 * (onConfirm, name, errorRes, busy: enabled for a name while no request runs) and of the removal
 * dialog (scope, pendingRemoval, member, ban: removes or bans the member, then closes).
 */
class QuadArgBlock(private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, private val changed: Int) :
    (ComposerState, Int) -> Unit {
    constructor(a: Any?, b: Any?, c: Any?, d: Any?) : this(a, b, c, d, -1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: ComposerState, force: Int) {
        if (changed != -1) {
            PublicRoomsSection(a as List<*>, b as Boolean, c as ValueCallback, d as () -> Unit, composer, changed or 1)
        } else if (a is CoroutineScope) {
            val pending = b as MutableValue
            val member = c as MemberInfo
            val ban = d as Boolean
            textButton(string(if (ban) R.string.nornerix_link_kick_ban else R.string.nornerix_link_kick, composer), true, composer) {
                pending.value = null
                a.launch { RoomManager.moderateMember(member.userId, ban) }
            }
        } else {
            val name = b as String
            val busy = d as Boolean
            textButton(string(R.string.nornerix_link_create_room, composer), name.isNotBlank() && !busy, composer, a as () -> Unit)
        }
    }
}

/**
 * The create dialog's fields: name, password, the option (outside PROD) of a new room, which off
 * joins the room of that name instead (RoomManager.join's create), and the error.
 */
class CreateRoomFields(
    private val name: String,
    private val onNameChange: ValueCallback,
    private val errorRes: Int?,
    private val password: String,
    private val onPasswordChange: ValueCallback,
    private val showOption: Boolean,
    private val optionEnabled: Boolean,
    private val onOptionChange: ValueCallback,
) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, changed: Int) {
        column(composer) { c ->
            LabeledInput(string(R.string.nornerix_link_room, c), name, onNameChange, false, c, 0, 0)
            LabeledInput("Password", password, onPasswordChange, true, c, 0, 0)
            if (showOption) {
                c.startReplaceGroup(1_301)
                textButton("New room" + if (optionEnabled) " \u2713" else "", true, c) {
                    onOptionChange(!optionEnabled)
                }
                c.endReplaceGroup()
            } else {
                c.startReplaceGroup(1_302)
                c.endReplaceGroup()
            }
            if (errorRes != null) {
                c.startReplaceGroup(1_303)
                ErrorText(string(errorRes, c), c, 0)
                c.endReplaceGroup()
            } else {
                c.startReplaceGroup(1_304)
                c.endReplaceGroup()
            }
        }
    }
}

/** The join dialog's confirm button: enabled for a code while no request runs. */
class JoinRoomConfirm(private val onConfirm: () -> Unit, private val code: String, private val busy: Boolean) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, changed: Int) =
        textButton(string(R.string.nornerix_link_join_room, composer), code.isNotBlank() && !busy, composer, onConfirm)
}

/** The join dialog's fields: the room code and the password. */
class JoinRoomFields(
    private val code: String,
    private val password: String,
    private val onCodeChange: ValueCallback,
    private val onPasswordChange: ValueCallback,
) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, changed: Int) {
        column(composer) { c ->
            LabeledInput(string(R.string.nornerix_link_room_code, c), code, onCodeChange, false, c, 0, 0)
            LabeledInput("Password", password, onPasswordChange, true, c, 0, 0)
        }
    }
}

/** Publishes [name] with [payload] on the joined room's channel; false without one. */
private fun publishToRoom(name: String, payload: JsonObject): Boolean {
    val id = DeviceSync.joinedRoomId ?: return false
    val channel = RealtimeManager.roomChannels[id] ?: return false
    return runCatching { channel.publish(name, payload) }.isSuccess
}

/** The create dialog's name field: the new name, and the error cleared. */
class NameSetter(private val name: MutableValue, private val error: MutableValue, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        name.value = value
        error.value = null
    }
}

/** Closes what a state shows: a dialog's flag (kinds 19, 20, 24) or a pending value (21, 22). */
class StateClearer(private val state: MutableValue, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            19, 20, 24 -> state.value = false
            21, 22 -> state.value = null
            else -> throw IllegalStateException("Unknown StateClearer kind $kind")
        }
    }
}

/** The room's outcome after a create or join: the error to show, or null once a room is joined. */
private fun joinError(): Int? {
    val state = RoomManager.derivedState.value
    if (state.room != null && state.errorRes == null && state.errorMessage == null) return null
    return state.errorRes ?: R.string.default_error_msg
}

/**
 * Creates the room named in the dialog with its password (outside PROD the option may turn the
 * create off, joining the named room instead), then closes the dialog; a refusal leaves it open,
 * with RoomManager's error on the screen.
 */
class CreateRoomAction(
    private val scope: CoroutineScope,
    private val nonProd: Boolean,
    private val name: MutableValue,
    private val password: MutableValue,
    private val option: MutableValue,
    private val show: MutableValue,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            RoomManager.join((name.value as String).trim(), password.value as String, !nonProd || option.value as Boolean)
            if (joinError() == null) {
                show.value = false
                name.value = ""
                password.value = ""
            }
        }
    }
}

/**
 * Joins the room with the dialog's code and password: AuthSyncLambda 1, which closes the dialog
 * once a room is joined.
 */
class JoinRoomAction(
    private val scope: CoroutineScope,
    private val code: MutableValue,
    private val password: MutableValue,
    private val show: MutableValue,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        scope.launch(block = AuthSyncLambda(code, password as androidx.compose.runtime.MutableState<String>, show, null, 1) as suspend CoroutineScope.() -> Unit)
    }
}

/**
 * The room dialog's device actions: kind 0 makes this phone's devices follow the chosen device,
 * kind 1 lets the chosen device follow none; each change goes to the room as mapping:update.
 */
class RoomItemAction(private val scope: CoroutineScope, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        val device = item as SyncDevice
        scope.launch {
            val changes = when (kind) {
                0 -> DeviceSync.devices.value.filter { it.isLocal && it.id != device.id }.map { it.id to device.id }
                1 -> listOf(device.id to null)
                else -> throw IllegalStateException("Unknown RoomItemAction kind $kind")
            }
            for ((receiver, sender) in changes) {
                DeviceSync.updateDevices(receiver) { it.copy(hostId = sender) }
                DeviceSync.updateSessionDevices(receiver) { it.copy(hostId = sender) }
                publishToRoom("mapping:update", JsonObject().apply {
                    addProperty("receiverId", receiver)
                    if (sender != null) addProperty("senderId", sender)
                })
            }
        }
    }
}

/**
 * Kind 7: a member's removal asked for (member, ban) opens the confirmation; kind 8 is its cancel
 * button's content (composer, changed), which closes it.
 */
class PendingRemovalBlock(private val pending: MutableValue, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            7 -> pending.value = Pair(first, second)
            8 -> textButton(string(R.string.common_cancel, first as ComposerState), true, first) { pending.value = null }
            else -> throw IllegalStateException("Unknown PendingRemovalBlock kind $kind")
        }
        return Unit
    }
}

/** The removal confirmation's title: remove, or remove and ban. */
class RemovalTitle(private val kind: Int, private val ban: Boolean) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, changed: Int) =
        MaterialViews.text(string(if (ban) R.string.nornerix_link_kick_ban else R.string.nornerix_link_kick, composer), null, composer)
}

/** The removal confirmation's text: the member it is about. */
class RemovalText(private val kind: Int, private val member: MemberInfo, private val ban: Boolean) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, changed: Int) =
        MaterialViews.text(member.displayName.ifEmpty { member.userId }, null, composer)
}

/** Copies the room code to the clipboard. */
class ContextAction(private val context: Context, private val kind: Int, private val code: String) : () -> Unit {
    override fun invoke() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("room code", code))
    }
}

/** The slider's move: the device's new level, sent to the room as operand, or set here without a room. */
class LevelChange(private val source: SyncDevice, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val level = (value as Float).toInt()
        val sent = publishToRoom("operand", JsonObject().apply {
            addProperty("deviceId", source.id)
            addProperty("value", level)
        })
        if (!sent) {
            DeviceSync.updateLevel(source.id, level, DeviceSync.getUserId(), ConnectionMode.IMMEDIATE)
        }
    }
}

/** The source picker's tap: hands the source to onShowSourcePicker. */
class SourcePickerClick(private val onShowSourcePicker: ValueCallback, private val source: SyncDevice, private val kind: Int) : () -> Unit {
    override fun invoke() = onShowSourcePicker(source)
}

/**
 * The room dialog (six arguments): the members, each with remove and ban where this user may
 * moderate them (the owner anyone else, a moderator plain members) and, for the owner, the role
 * change; the bans, each with Unban; then the room's devices, each followed (kind 0) or released (kind 1) by
 * a tap, and the close button. With seven arguments, RoomsDialog's restart block.
 */
class RoomsDialogBlock private constructor(
    private val rooms: List<*>,
    private val devices: List<*>,
    private val onDismiss: () -> Unit,
    private val onItemSelected: ValueCallback,
    private val onRequestRemoval: PairCallback,
    private val onItemAction: ValueCallback,
    private val changed: Int,
    @Suppress("UNUSED_PARAMETER") marker: Unit,
) : (ComposerState, Int) -> Unit {
    constructor(
        onDismiss: () -> Unit,
        rooms: List<*>,
        devices: List<*>,
        onItemSelected: ValueCallback,
        onRequestRemoval: PairCallback,
        onItemAction: ValueCallback,
    ) : this(rooms, devices, onDismiss, onItemSelected, onRequestRemoval, onItemAction, -1, Unit)

    constructor(
        rooms: List<*>,
        devices: List<*>,
        onDismiss: () -> Unit,
        onItemSelected: ValueCallback,
        onRequestRemoval: PairCallback,
        onItemAction: ValueCallback,
        changed: Int,
    ) : this(rooms, devices, onDismiss, onItemSelected, onRequestRemoval, onItemAction, changed, Unit)

    override fun invoke(composer: ComposerState, force: Int) {
        if (changed != -1) {
            RoomsDialog(rooms, devices, onDismiss, onItemSelected, onRequestRemoval, onItemAction, composer, changed or 1)
            return
        }
        val role = RoomManager.currentUserRole()
        val me = DeviceSync.getUserId()
        column(composer) { c ->
            MaterialViews.text(string(R.string.nornerix_link_room, c), null, c)
            for ((index, item) in rooms.withIndex()) {
                val member = item as MemberInfo
                c.startReplaceGroup(1_400 + index)
                row(c) { r ->
                    Avatar(member.displayName, index, 24.0f, r, 0)
                    MaterialViews.text(member.displayName.ifEmpty { member.userId } + " \u00b7 " + member.role, null, r)
                    // The owner may remove anyone else; a moderator only plain members.
                    val removable = member.userId != me &&
                        (role == "owner" && member.role != "owner" || role == "moderator" && member.role == "member")
                    r.startReplaceGroup(if (removable) 1_451 else 1_450)
                    if (removable) {
                        textButton(string(R.string.nornerix_link_kick, r), true, r) { onRequestRemoval(member, false) }
                        textButton(string(R.string.nornerix_link_kick_ban, r), true, r) { onRequestRemoval(member, true) }
                        // The owner alone changes roles: a member becomes a moderator, a moderator a member.
                        if (role == "owner") {
                            val next = if (member.role == "member") "moderator" else "member"
                            textButton("Make $next", true, r) { RoomManager.scope.launch { RoomManager.runGuarded(assignRoleRequest(member.userId, next)) } }
                        }
                    }
                    r.endReplaceGroup()
                }
                c.endReplaceGroup()
            }
            // The room's bans (fetched for the owner and moderators while the dialog shows), each lifted by Unban.
            for ((index, ban) in RoomManager.derivedState.value.bans.withIndex()) {
                c.startReplaceGroup(1_460 + index)
                row(c) { r ->
                    MaterialViews.text(ban.userId + if (ban.reason.isEmpty()) "" else " \u00b7 " + ban.reason, null, r)
                    MaterialViews.button({ RoomManager.scope.launch { RoomManager.runGuarded { AuthUserRequest(6, ban.userId).invoke() } } }, null, true, LinkScreenContent(0), r)
                }
                c.endReplaceGroup()
            }
            MaterialViews.text(string(R.string.nornerix_link_sources, c), null, c)
            for ((index, item) in devices.withIndex()) {
                val device = item as SyncDevice
                c.startReplaceGroup(1_500 + index)
                row(c) { r ->
                    textButton(device.owner + " \u00b7 " + device.kind.label(), true, r) {
                        if (device.hostId == null) onItemSelected(device) else onItemAction(device)
                    }
                }
                c.endReplaceGroup()
            }
            textButton(string(R.string.common_close, c), true, c, onDismiss)
        }
    }
}

/** My devices' section content: one row per device (its kind and level), a tap hands it to onDeviceClick. */
class DeviceListContent(private val devices: List<*>, private val kind: Int, private val onDeviceClick: ValueCallback) :
    (Any?, ComposerState, Int) -> Unit {
    override fun invoke(scope: Any?, composer: ComposerState, changed: Int) {
        for ((index, item) in devices.withIndex()) {
            val device = item as SyncDevice
            composer.startReplaceGroup(1_600 + index)
            textButton(device.kind.label() + " \u00b7 " + device.levelPercent, true, composer) { onDeviceClick(device) }
            LevelBar(device.levelPercent, LinkPalette.ACCENT, composer, 0)
            composer.endReplaceGroup()
        }
    }
}

/** The public rooms' section content: the note, each room (its id) joined by a tap, and refresh. */
class PublicRoomsContent(
    private val rooms: List<*>,
    private val loading: Boolean,
    private val onRefresh: () -> Unit,
    private val onJoin: ValueCallback,
    private val kind: Int,
) : (Any?, ComposerState, Int) -> Unit {
    override fun invoke(scope: Any?, composer: ComposerState, changed: Int) {
        MaterialViews.text(string(R.string.nornerix_link_public_rooms_note, composer), null, composer)
        for ((index, room) in rooms.withIndex()) {
            composer.startReplaceGroup(1_700 + index)
            textButton(room.toString(), !loading, composer) { onJoin(room) }
            composer.endReplaceGroup()
        }
        textButton(string(R.string.nornerix_link_refresh, composer), !loading, composer, onRefresh)
    }
}

/** The sources' section content: a card per device of the session; the picker moves its source on to the next device. */
class SourceListContent(private val kind: Int, private val sources: List<*>) : (Any?, ComposerState, Int) -> Unit {
    override fun invoke(scope: Any?, composer: ComposerState, changed: Int) {
        for ((index, item) in sources.withIndex()) {
            val source = item as SyncDevice
            composer.startReplaceGroup(1_800 + index)
            SourceCard(source, { picked ->
                val device = picked as SyncDevice
                val others = sources.filterIsInstance<SyncDevice>().filter { it.id != device.id }
                // The next device after the current source, then none, then the first again.
                val next = when (val at = others.indexOfFirst { it.id == device.hostId }) {
                    -1 -> others.firstOrNull()
                    others.lastIndex -> null
                    else -> others[at + 1]
                }
                DeviceSync.updateSessionDevices(device.id) { it.copy(hostId = next?.id) }
                publishToRoom("mapping:update", JsonObject().apply {
                    addProperty("receiverId", device.id)
                    if (next != null) addProperty("senderId", next.id)
                })
            }, BaseModifier.INSTANCE, composer, 0)
            composer.endReplaceGroup()
        }
    }
}

/** The room section's content: the room's name, its code, the members' avatars, the members dialog and leave. */
class RoomContent(
    private val code: String,
    private val title: String,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val members: List<*>,
    private val kind: Int,
) : (Any?, ComposerState, Int) -> Unit {
    override fun invoke(scope: Any?, composer: ComposerState, changed: Int) {
        MaterialViews.text(title, null, composer)
        RoomCodeRow(code, composer, 0)
        AvatarStack(members, composer, 0)
        row(composer) { r ->
            textButton(string(R.string.nornerix_link_actions, r), true, r, onPrimaryAction)
            textButton(string(R.string.nornerix_link_leave, r), true, r, onSecondaryAction)
        }
    }
}

/**
 * Refreshes the account when the Link screen shows: a signed-in account that is not verified yet
 * is fetched again (outside PROD too), so a confirmation made elsewhere shows. A verified one
 * starts the sync (CallbackAdapter mode 6: DeviceSync.runSync for the account and the session's
 * generation, with nonProd as its flag), each time the user or the last refresh changes.
 */
class AuthRefreshEffect(
    private val verified: Boolean,
    private val context: Context,
    private val nonProd: Boolean,
    private val authState: StateValue,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = authState.value as AuthState
        if (verified) CallbackAdapter(scope, 6, context).invoke(nonProd)
        if (!verified && state.session != null && !state.isChecking()) {
            runCatching { ApiClient.fetchCurrentUser() }
        }
    }
}

/**
 * While the room dialog shows, the room's members and bans are fetched again, every 10 s
 * (AccountUpgradeTask 3, the same body under another name).
 */
class RoomEffect(private val showRooms: MutableValue, private val roomState: StateValue, completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AccountUpgradeTask(showRooms, roomState as androidx.compose.runtime.MutableState<*>, kind).invoke(scope)
    }
}

/** Without a room (left, or removed) the room dialog closes. */
class RoomCodeEffect(private val roomState: StateValue, private val showRooms: MutableValue, completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if ((roomState.value as RoomState).room == null) {
            showRooms.value = false
        }
    }
}

/**
 * The Link page's pass entries, above the page: the pass state (ShowPassStatus, decided as the pass
 * screen decides it, busy while the account or its pass is checked) until it is closed, then View
 * plans alone; each View plans opens the pass screen (onViewPlans). ShowPassStatus fills the size it
 * is offered, so it is offered no height limit (a scrolling column) and takes its content's height.
 */
object LinkPassEntries {
    @JvmStatic
    fun show(onViewPlans: () -> Unit, composer: ComposerState) {
        val auth = PassUtils.rememberFlowValue(ApiClient.stateView, composer).value as AuthState
        val held = PassUtils.rememberFlowValue(EntitlementManager.holder, composer).value as EntitlementState
        val trials = (PassUtils.rememberFlowValue(TrialStore.shared.remainingTrials, composer).value as Number).toInt()
        var shownValue = composer.rememberedValue()
        if (shownValue === ComposerConstants.EMPTY) {
            shownValue = RuntimeOps.mutableStateOf(true, UiDefaults.STRUCTURAL_POLICY)
            composer.updateRememberedValue(shownValue)
        }
        val shown = shownValue as MutableValue
        // Without a session the stored entitlement is not the account's.
        val entitlement = if (auth.session == null) EntitlementState() else held
        val status = when {
            entitlement.active -> SubscriptionState.Active
            entitlement.loading -> SubscriptionState.Checking
            entitlement.error != null -> SubscriptionState.Unavailable
            entitlement.trialEligible -> if (trials > 0) SubscriptionState.TrialAvailable else SubscriptionState.TrialExhausted
            else -> SubscriptionState.Checking
        }
        val open = shown.value as Boolean
        val scroll = ScrollUtils.verticalScroll(null, ScrollUtils.rememberScrollState(composer))
        ViewNodes.layout(composer, AxisPolicy.column(null, Alignment.TOP_START), scroll) { c, _ ->
            c.startReplaceGroup(if (open) 1_951 else 1_950)
            if (open) {
                PassUtils.ShowPassStatus(status, auth.loading || entitlement.loading, { shown.value = false }, onViewPlans, c, 0)
            } else {
                Buttons.button(onViewPlans, null, true, null, null, null, ComposeLambdaDispatcher(2), c, 0, 0)
            }
            c.endReplaceGroup()
        }
    }
}
