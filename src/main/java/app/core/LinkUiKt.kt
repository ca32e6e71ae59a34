/*
 * Collects helpers and Compose UI used by the room and link screens. toOkHttpRequest and
 * toRequestHolder convert network requests and responses between the app's types and the HTTP
 * client's types. The small helpers pack and clamp text ranges, set spans, handle array pairs,
 * compute hash sums and yield a coroutine. Every composable follows one flow: it builds a dirty
 * mask from composer.changed checks and the caller's changed bits, skips its body when everything
 * reads the same and the composer is skipping, and otherwise emits nodes and registers a restart
 * block with the same arguments. LinkScreen collects the app state flows, keeps dialog visibility
 * and field values in remembered mutable state, and shows the dialogs defined here from that
 * state. Vector icons are built on first use and kept in holder fields for later calls.
 */
@file:JvmName("LinkUiKt")

package app.core

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.ui.platform.LocalContext
import com.segaiteam.sync.R
import java.util.Locale

@JvmField
var cachedIcon: VectorIcon? = null

/**
 * Same plain static field form as cachedIcon, so two icons can be held at the same time.
 */
@JvmField
var cachedIconSecondary: VectorIcon? = null

/** Builds the outgoing HTTP request; WebSocket schemes are mapped to their HTTP equivalents. */
suspend fun toOkHttpRequest(request: NetRequest): OkRequest? {
    // RequestSpec collects the URL, method and header list set below, and build() at the end turns
    // them into the returned OkRequest.
    val builder = RequestSpec(5)
    var url = request.url
    if (url.startsWith("ws:", ignoreCase = true)) {
        url = "http:" + url.substring(3)
    } else if (url.startsWith("wss:", ignoreCase = true)) {
        url = "https:" + url.substring(4)
    }
    // The URL string, rewritten or not, is parsed with null as the first argument to parse, and
    // the built result is stored on the request builder.
    val urlBuilder = UrlBuilder()
    urlBuilder.parse(null, url)
    builder.url = urlBuilder.build()
    // The method is copied as given and the body argument is null, so the produced request carries
    // no body.
    builder.method(request.method, null)
    // namesAndValues is a flat list that alternates name, value, name, value. 20 is only its
    // starting capacity, and the list grows as needed.
    val namesAndValues = ArrayList<String>(20)
    // A header name with several values yields one name and value pair per value, in stored order,
    // so that name appears repeatedly in the flat list.
    for ((name, values) in request.headers.fields) {
        for (value in values) {
            // Validation runs inside the value loop, so a name with no values is never checked and
            // adds nothing. An empty name goes to Failures.argumentFailure, and the whole
            // conversion returns null rather than a partial request.
            if (name.isEmpty()) {
                Failures.argumentFailure("name is empty")
                return null
            }
            // Each character must lie between '!' and '~' inclusive. A space, a control character,
            // DEL or any non-ASCII character ends the conversion. For example the name "X Id"
            // fails at index 1 with code 0x20, which %#04x formats into the message.
            for (i in name.indices) {
                val c = name[i]
                if ('!' > c || c >= '\u007f') {
                    Failures.argumentError(Formats.format("Unexpected char %#04x at %d in header name: %s", c.code, i, name))
                    return null
                }
            }
            // Names are stored exactly as given, while each value has leading and trailing
            // whitespace trimmed before it is paired.
            namesAndValues.add(name)
            namesAndValues.add(value.trim())
        }
    }
    // The alternating list is copied into an array and appended to the items of a new
    // HeaderListBuilder, so the pair order stays as collected.
    val headerArray = namesAndValues.toTypedArray()
    val headers = HeaderListBuilder(18)
    (headers.items as ArrayList<String>).addAll(headerArray.asList())
    // The header builder replaces any header list the request builder held before, so the request
    // carries exactly the validated pairs.
    builder.headerBuilder = headers
    return builder.build()
}

/**
 * Attaches span to start..end with SPAN_EXCLUSIVE_EXCLUSIVE. First it removes any span of the same
 * runtime class that covers exactly that range with those flags. getSpans returns every
 * overlapping span of the class, but only exact matches on start, end and flags are removed.
 * Calling this twice with equal ranges therefore leaves one span, while a same-class span at 2..8
 * survives a call for 2..5.
 */
fun setUniqueSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
    builder.getSpans(start, end, span.javaClass).forEach { old ->
        if (builder.getSpanStart(old) == start && builder.getSpanEnd(old) == end && builder.getSpanFlags(old) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
            builder.removeSpan(old)
        }
    }
    builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * Clamps both halves of a packed selection into 0..length. The start sits in the high 32 bits and
 * the end in the low 32, as packRange builds it. When neither half moves, the original Long is
 * returned as it was; otherwise it is repacked. Example: length 5 with start 2 and end 9 yields
 * packRange(2, 5). A backward selection such as 4..1 keeps its direction, since the halves are
 * clamped separately.
 */
fun coerceSelection(length: Int, selection: Long): Long {
    val rawStart = (selection shr 32).toInt()
    val start = RuntimeOps.coerceIn(rawStart, 0, length)
    // Masking with 0xffffffff before toInt keeps only the low 32 bits, so the end is read apart
    // from the start stored above it.
    val rawEnd = (selection and 0xffffffffL).toInt()
    val end = RuntimeOps.coerceIn(rawEnd, 0, length)
    return if (start == rawStart && end == rawEnd) selection else packRange(start, end)
}

/** Switch colours; the disabled variants are composited over the scheme's surface. */
@Suppress("FunctionName")
fun LinkAppColors(
    checkedThumb: Long,
    checkedTrack: Long,
    checkedBorder: Long,
    uncheckedThumb: Long,
    uncheckedTrack: Long,
    uncheckedBorder: Long,
    composer: ComposerState,
): SwitchColorSet {
    // The four enabled-state colours per state come from the caller, while both icon colours come
    // from ColorTokens for this composer. Token numbers are passed through as given.
    val checkedIcon = ColorTokens.color(11, composer)
    val uncheckedIcon = ColorTokens.color(39, composer)
    // The disabled checked thumb starts from a token colour forced to alpha 1.0, so it is fully
    // opaque before it is composited.
    val opaqueThumb = UiColor.withAlpha(1.0f, ColorTokens.color(35, composer))
    val local = ColorTokens.LOCAL_COLOR_SCHEME
    // Each disabled colour is composited over the surface of the ColorSchemeModel read from
    // LOCAL_COLOR_SCHEME. This turns the translucent inputs (alpha 0.12 or 0.38) into solid
    // colours for the current scheme. The scheme is read again for each colour.
    val disabledCheckedThumb = UiHelpers.compositeOver(opaqueThumb, (composer.consume(local) as ColorSchemeModel).surface)
    val disabledCheckedTrack = UiHelpers.compositeOver(UiColor.withAlpha(0.12f, ColorTokens.color(18, composer)), (composer.consume(local) as ColorSchemeModel).surface)
    // The disabled checked border is fully transparent and, unlike the other disabled values, is
    // not composited over the surface.
    val disabledCheckedBorder = UiColor.TRANSPARENT
    val disabledCheckedIcon = UiHelpers.compositeOver(UiColor.withAlpha(0.38f, ColorTokens.color(18, composer)), (composer.consume(local) as ColorSchemeModel).surface)
    val disabledUncheckedThumb = UiHelpers.compositeOver(UiColor.withAlpha(0.38f, ColorTokens.color(18, composer)), (composer.consume(local) as ColorSchemeModel).surface)
    val disabledUncheckedTrack = UiHelpers.compositeOver(UiColor.withAlpha(0.12f, ColorTokens.color(39, composer)), (composer.consume(local) as ColorSchemeModel).surface)
    val disabledUncheckedBorder = UiHelpers.compositeOver(UiColor.withAlpha(0.12f, ColorTokens.color(18, composer)), (composer.consume(local) as ColorSchemeModel).surface)
    val disabledUncheckedIcon = UiHelpers.compositeOver(UiColor.withAlpha(0.38f, ColorTokens.color(39, composer)), (composer.consume(local) as ColorSchemeModel).surface)
    // Arguments are grouped per state in the order checked, unchecked, disabled checked and
    // disabled unchecked, each as thumb, track, border and icon. Swapping two locals here would
    // put the wrong colour in a slot, with no error raised.
    return SwitchColorSet(
        checkedThumb, checkedTrack, checkedBorder, checkedIcon,
        uncheckedThumb, uncheckedTrack, uncheckedBorder, uncheckedIcon,
        disabledCheckedThumb, disabledCheckedTrack, disabledCheckedBorder, disabledCheckedIcon,
        disabledUncheckedThumb, disabledUncheckedTrack, disabledUncheckedBorder, disabledUncheckedIcon,
    )
}

/**
 * Returns the 5-bit field of hash that starts at bit shift, always in 0..31. Example: hash 4660
 * with shift 5 gives 4660 shr 5 = 145, and 145 and 0x1f = 17. shr is arithmetic, but the mask
 * drops any copied sign bits, so negative hashes also land in 0..31.
 */
fun indexSegment(hash: Int, shift: Int): Int = (hash shr shift) and 0x1f

/**
 * True only when all eight radius components, the x and y of each corner, equal the top-left x
 * radius. Example: every corner at 8 by 8 gives true, while a top-right corner of 8 by 4 gives
 * false because its y differs.
 */
fun isSimpleRoundRect(rect: RoundedRect): Boolean {
    val topLeft = rect.topLeftRadius
    val bottomLeft = rect.bottomLeftRadius
    val bottomRight = rect.bottomRightRadius
    val topRight = rect.topRightRadius
    val x = CornerRadii.x(topLeft)
    val first = rect.topLeftRadius
    return x == CornerRadii.y(first) && CornerRadii.x(first) == CornerRadii.x(topRight) &&
        CornerRadii.x(first) == CornerRadii.y(topRight) && CornerRadii.x(first) == CornerRadii.x(bottomRight) &&
        CornerRadii.x(first) == CornerRadii.y(bottomRight) && CornerRadii.x(first) == CornerRadii.x(bottomLeft) &&
        CornerRadii.x(first) == CornerRadii.y(bottomLeft)
}

/**
 * MIRROR gets a rounded touch icon, built on the first call and kept in TouchAppIconHolder.icon,
 * so later calls return the same instance. Every other kind delegates to
 * SharedFactories.defaultSourceIcon().
 */
fun getTypeIcon(type: SyncKind): VectorIcon {
    if (type == SyncKind.MIRROR) {
        val cached = TouchAppIconHolder.icon
        if (cached != null) {
            return cached
        }
        // The icon uses a 24 by 24 size and viewport, so the path coordinates below lie in that
        // 0..24 space and are filled with solid black.
        val builder = VectorBuilder("Rounded.TouchApp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = SolidFill(UiColor.BLACK)
        val path = VectorPathBuilder(0)
        // Two closed subpaths follow, each opened by moveTo and ended by close(). Their nodes are
        // added to the builder as a single path that shares one fill.
        path.moveTo(8.79f, 9.24f)
        path.verticalLineTo(5.5f)
        path.curveToRelative(0.0f, -1.38f, 1.12f, -2.5f, 2.5f, -2.5f)
        path.reflectiveCurveToRelative(2.5f, 1.12f, 2.5f, 2.5f)
        path.verticalLineToRelative(3.74f)
        path.curveToRelative(1.21f, -0.81f, 2.0f, -2.18f, 2.0f, -3.74f)
        path.curveToRelative(0.0f, -2.49f, -2.01f, -4.5f, -4.5f, -4.5f)
        path.reflectiveCurveToRelative(-4.5f, 2.01f, -4.5f, 4.5f)
        path.curveTo(6.79f, 7.06f, 7.58f, 8.43f, 8.79f, 9.24f)
        path.close()
        path.moveTo(14.29f, 11.71f)
        path.curveToRelative(-0.28f, -0.14f, -0.58f, -0.21f, -0.89f, -0.21f)
        path.horizontalLineToRelative(-0.61f)
        path.verticalLineToRelative(-6.0f)
        path.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
        path.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f)
        path.verticalLineToRelative(10.74f)
        path.lineToRelative(-3.44f, -0.72f)
        path.curveToRelative(-0.37f, -0.08f, -0.76f, 0.04f, -1.03f, 0.31f)
        path.curveToRelative(-0.43f, 0.44f, -0.43f, 1.14f, 0.0f, 1.58f)
        path.lineToRelative(4.01f, 4.01f)
        path.curveTo(9.71f, 21.79f, 10.22f, 22.0f, 10.75f, 22.0f)
        path.horizontalLineToRelative(6.1f)
        path.curveToRelative(1.0f, 0.0f, 1.84f, -0.73f, 1.98f, -1.72f)
        path.lineToRelative(0.63f, -4.47f)
        path.curveToRelative(0.12f, -0.85f, -0.32f, -1.69f, -1.09f, -2.07f)
        path.lineTo(14.29f, 11.71f)
        path.close()
        VectorBuilder.addPath(builder, path.nodes, fill)
        // The holder is written only after build() returns, so any cached value is a finished
        // icon.
        val icon = builder.build()
        TouchAppIconHolder.icon = icon
        return icon
    }
    return SharedFactories.defaultSourceIcon()
}

/**
 * Wraps name in a ScopedComponent of kind DEFAULT. Its scope is built from the IO dispatcher
 * combined with the job returned by SharedFactories.supervisorJob().
 */
fun createScopeHolder(name: String): ScopedComponent {
    val kind = ScopeKind.DEFAULT
    val io = IoDispatcher.INSTANCE
    val job = SharedFactories.supervisorJob()
    val scope = SharedSingletons.scopeOf(CommonOps.plus(io, job))
    return ScopedComponent(name, kind, scope)
}

/** Gives other coroutines on the same dispatcher a chance to run before resuming. */
fun yieldNow(continuation: kotlin.coroutines.Continuation<Any?>): Any? {
    // Returns COROUTINE_SUSPENDED when the continuation was handed to a dispatcher and will resume
    // later, or Unit when the caller should carry on at once. The context goes through
    // ensureActive before anything is dispatched.
    val context = continuation.context
    CommonOps.ensureActive(context)
    // Only an intercepted DispatchedCall can be dispatched again. Any other continuation falls to
    // the last branch and returns Unit without yielding.
    val intercepted = SharedValues.intercepted(continuation)
    val dispatched = if (intercepted is DispatchedCall) intercepted else null
    val suspended = SuspensionMarker.COROUTINE_SUSPENDED
    val unit = Unit
    val result: Any
    if (dispatched != null) {
        val dispatcher = dispatched.dispatcher
        // When the dispatcher needs dispatching, the continuation is queued with Unit as its
        // pending result and resume mode 1, and the caller suspends until the dispatcher runs it.
        if (dispatcher.isDispatchNeeded(context)) {
            dispatched.pendingState = unit
            dispatched.resumeMode = 1
            dispatcher.dispatch(context, dispatched)
            result = suspended
        } else {
            // When no dispatch is needed, a fresh YieldMarker is added to the context for the
            // dispatch. The outcome then depends on dispatcherWasUnconfined read from that marker
            // after dispatch returns; if it stays false, the call suspends.
            val yieldMarker = YieldMarker(YieldMarker.KEY)
            val yieldContext = context.plus(yieldMarker)
            dispatched.pendingState = unit
            dispatched.resumeMode = 1
            dispatcher.dispatch(yieldContext, dispatched)
            if (yieldMarker.dispatcherWasUnconfined) {
                val eventLoop = EventLoops.current()
                val queue = eventLoop.unconfinedQueue
                // With a null or empty unconfined queue there is nothing else to run, so Unit is
                // returned and the caller goes on without suspending.
                if (queue?.isEmpty() ?: true) {
                    result = unit
                } else if (eventLoop.useCount < 4294967296L) {
                    // Run the unconfined queue on this thread instead of suspending.
                    eventLoop.incrementUseCount(true)
                    // The use count is raised before running and lowered in finally, so it is
                    // restored even when run() throws. A throwable goes to handleFatal instead of
                    // leaving this function.
                    try {
                        dispatched.run()
                        // processUnconfinedEvent is called until it returns false, which drains
                        // every queued unconfined task before Unit is returned.
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (e: Throwable) {
                        dispatched.handleFatal(e)
                    } finally {
                        eventLoop.decrementUseCount(true)
                    }
                    result = unit
                } else {
                    // Otherwise the continuation is put on the event loop's unconfined queue with
                    // the same pending state and resume mode, and the caller suspends.
                    dispatched.pendingState = unit
                    dispatched.resumeMode = 1
                    eventLoop.dispatchUnconfined(dispatched)
                    result = suspended
                }
            } else {
                result = suspended
            }
        }
    } else {
        result = unit
    }
    // Both branches amount to returning result, because result is always either the suspension
    // marker or Unit.
    if (result === suspended) {
        return result
    }
    return unit
}

/**
 * Sums the hash codes of all elements and counts null as 0, the sum java.util.Set.hashCode
 * defines, so the result does not depend on iteration order. Int addition wraps on overflow, and
 * an empty set gives 0.
 */
fun setHashCode(set: Set<*>): Int {
    val iterator = set.iterator()
    var sum = 0
    while (iterator.hasNext()) {
        val element = iterator.next()
        sum += element?.hashCode() ?: 0
    }
    return sum
}

/**
 * Alert dialog for creating a room. The composer is asked whether name, password, the two flags,
 * busy and errorRes changed, and onConfirm is compared by instance. The slots of the other
 * callbacks come only from the caller's changed bits. When all read the same and the composer is
 * skipping, the body is skipped; otherwise alertDialog receives remembered lambdas for confirm,
 * dismiss and the fields.
 */
@Suppress("FunctionName")
fun CreateRoomDialog(
    name: String,
    password: String,
    optionEnabled: Boolean,
    showOption: Boolean,
    busy: Boolean,
    errorRes: Int?,
    onNameChange: ValueCallback,
    onPasswordChange: ValueCallback,
    onOptionChange: ValueCallback,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    composer: ComposerState,
    changed: Int,
) {
    composer.startRestartGroup(-877731987)
    // Each compared parameter owns a three-bit slot in which 4 means changed and 2 means the same.
    // Name uses bits 1..2, password bits 4..5, and each later parameter sits three bits higher.
    val dirty = changed or (if (composer.changed(name)) 4 else 2) or (if (composer.changed(password)) 32 else 16) or
        (if (composer.changedBoolean(optionEnabled)) 256 else 128) or (if (composer.changedBoolean(showOption)) 2048 else 1024) or
        (if (composer.changedBoolean(busy)) 16384 else 8192) or (if (composer.changed(errorRes)) 131072 else 65536)
    val dirty2 = if (!composer.changedInstance(onConfirm)) 2 else 4
    // 0x12492493 keeps bit 0 plus the same-bit of ten slots. The result equals 0x12492492
    // (306783378) only when bit 0 is clear and every slot reads the same, including slots filled
    // only from changed. Together with dirty2 reading 2 for onConfirm, this lets the whole dialog
    // be skipped.
    if ((dirty and 0x12492493) == 306783378 && (dirty2 and 3) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        // The confirm lambda captures onConfirm, name, errorRes and busy. The field lambda
        // captures every field value, its setter and the option flags. The dismiss button captures
        // onDismiss.
        UiComponents.alertDialog(
            onDismiss, ComposableLambdas.rememberLambda(651182005, QuadArgBlock(onConfirm, name, errorRes, busy), composer), null,
            ComposableLambdas.rememberLambda(-1134221257, FunctionBlock(21, onDismiss), composer), SharedSingletons.createRoomTitle,
            ComposableLambdas.rememberLambda(-1664842502, CreateRoomFields(name, onNameChange, errorRes, password, onPasswordChange, showOption, optionEnabled, onOptionChange), composer),
            null, 0L, 0L, 0L, 0L, null, composer, 1772598, 0, 16276,
        )
    }
    // When endRestartGroup returns a scope, the stored block calls the dialog again with the same
    // arguments and the caller's original changed bits.
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = CreateRoomDialogRestart(
            name, password, optionEnabled, showOption, busy, errorRes, onNameChange, onPasswordChange, onOptionChange, onDismiss, onConfirm, changed,
        )
    }
}

/**
 * Card for one SyncDevice. It shows a header row with type icon, label and dot, then a row with
 * capability text and the level number, a LevelBar, a picker row that calls onShowSourcePicker,
 * and a slider for the level. MIRROR devices use their own accent colour and text resources; every
 * other kind uses LinkPalette.ACCENT.
 */
@Suppress("FunctionName")
fun SourceCard(source: SyncDevice, onShowSourcePicker: ValueCallback, modifier: UiModifier, composer: ComposerState, changed: Int) {
    composer.startRestartGroup(386247288)
    val dirty = changed or (if (composer.changed(source)) 4 else 2) or (if (composer.changedInstance(onShowSourcePicker)) 32 else 16) or
        (if (composer.changed(modifier)) 256 else 128)
    // Mask 0x93 checks bit 0 and the same-bits of source, onShowSourcePicker and modifier. The
    // body runs unless all three read the same (146) and the composer is skipping.
    if ((dirty and 0x93) != 146 || !composer.isSkipping()) {
        val type = source.kind
        val level = source.levelPercent
        val syncBar = SyncKind.MIRROR
        val accent = if (type == syncBar) UiHelpers.argb(4284724735L) else LinkPalette.ACCENT
        // The picker label looks up the device whose id equals source.hostId among
        // DeviceSync.getAllDevices(). When no device matches, linkedSource stays null and the
        // label falls back to the select-source string further down.
        val linkedSource = DeviceSync.getAllDevices().firstOrNull { it.id == source.hostId }
        val clipped = UiComponents.clip(modifier, Shapes.rounded(12.0f))
        val card = LinkPalette.CARD
        val rectangle = CommonOps.RECTANGLE
        val cardModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.b(clipped, card, rectangle), 12.0f)
        val columnPolicy = ColumnPolicies.column(SpacedArrangement(8.0f, true, NodeLambdas.SPACING_ALIGNMENT), Alignments.START, composer, 6)
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentLocalMap()
        val columnModifier = ModifierSupport.materialize(composer, cardModifier)
        val factory = NodeUpdaters.NODE_FACTORY
        // Every layout node is emitted the same way. startReusableNode comes first, then
        // createNode while inserting or useNode when reusing. Next the measure policy, locals, key
        // hash and modifier are set, the children are emitted, and end(true) closes the node. The
        // key hash is written only when inserting or when the remembered value differs.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setPolicy = NodeUpdaters.SET_MEASURE_POLICY
        ComposeSupport.set(composer, setPolicy, columnPolicy)
        val setLocals = NodeUpdaters.SET_LOCAL_MAP
        ComposeSupport.set(composer, setLocals, columnLocals)
        val setKeyHash = NodeUpdaters.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            ComposeHelpers.updateKeyHash(columnHash, composer, columnHash, setKeyHash)
        }
        val setModifier = NodeUpdaters.SET_MODIFIER
        ComposeSupport.set(composer, setModifier, columnModifier)

        val centerVertically = Alignments.CENTER_VERTICALLY
        val rowStart = SharedValues.ROW_START
        // The header row holds the type icon, a spacer, the weighted label and a small dot. The
        // end(true) below closes it before the status row starts.
        val headerPolicy = RowPolicies.row(rowStart, centerVertically, composer, 48)
        val headerHash = composer.compoundKeyHash
        val headerLocals = composer.currentLocalMap()
        val base = BaseModifier.INSTANCE
        val headerModifier = ModifierSupport.materialize(composer, base)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeSupport.set(composer, setPolicy, headerPolicy)
        ComposeSupport.set(composer, setLocals, headerLocals)
        if (composer.inserting || composer.rememberedValue() != headerHash) {
            ComposeHelpers.updateKeyHash(headerHash, composer, headerHash, setKeyHash)
        }
        ComposeSupport.set(composer, setModifier, headerModifier)
        IconComposables.icon(getTypeIcon(type), null, androidx.compose.foundation.layout.d.i(base, 18.0f), accent, composer, 432, 0)
        Spacers.spacer(composer, androidx.compose.foundation.layout.d.m(base, 6.0f))
        val typeLabel = type.label()
        val labelStyle = LinkTypography.label(composer)
        val primaryText = LinkPalette.TEXT_PRIMARY
        TextComposables.text(typeLabel, RowScopeModifiers.weightOne(), primaryText, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, labelStyle, composer, 384, 3072, 57336)
        BoxSupport.emptyBox(
            androidx.compose.foundation.a_2.b(UiComponents.clip(androidx.compose.foundation.layout.d.i(base, 6.0f), Shapes.CIRCLE), LinkPalette.DOT, rectangle),
            composer, 0,
        )
        // This end(true) closes the header row, so the status row is emitted as its sibling inside
        // the card column.
        composer.end(true)

        val statusPolicy = RowPolicies.row(rowStart, Alignments.ROW_BOTTOM, composer, 48)
        val statusHash = composer.compoundKeyHash
        val statusLocals = composer.currentLocalMap()
        val statusModifier = ModifierSupport.materialize(composer, base)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeSupport.set(composer, setPolicy, statusPolicy)
        ComposeSupport.set(composer, setLocals, statusLocals)
        if (composer.inserting || composer.rememberedValue() != statusHash) {
            ComposeHelpers.updateKeyHash(statusHash, composer, statusHash, setKeyHash)
        }
        ComposeSupport.set(composer, setModifier, statusModifier)
        // The capability text fills one format string with two resource strings chosen by kind:
        // touch and vibration for MIRROR, relay and position for every other kind.
        val capsText = ResourceCache.stringWithArgs(
            R.string.nornerix_link_caps,
            arrayOf<Any>(
                ResourceCache.string(if (type == syncBar) R.string.nornerix_link_touch else R.string.nornerix_link_relay, composer),
                ResourceCache.string(if (type == syncBar) R.string.nornerix_link_vibration else R.string.nornerix_link_position, composer),
            ),
            composer,
        )
        val captionStyle = LinkTypography.caption(composer)
        val tertiaryText = LinkPalette.TEXT_TERTIARY
        TextComposables.text(capsText, RowScopeModifiers.weightOne(), tertiaryText, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, captionStyle, composer, 384, 3120, 55288)
        // The level is shown as its raw Int without clamping, while LevelBar clamps it to 0..100
        // only for drawing.
        TextComposables.text(level.toString(), null, accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, LinkTypography.NUMERIC, composer, 0, 1572864, 65530)
        composer.end(true)
        LevelBar(level, accent, composer, 0)

        val pickerClipped = UiComponents.clip(androidx.compose.foundation.layout.d.c(base, 1.0f), Shapes.rounded(8.0f))
        val track = LinkPalette.TRACK
        val pickerBackground = androidx.compose.foundation.a_2.b(pickerClipped, track, rectangle)
        // sourceChanged == 4 means the source slot reads changed, and (dirty and 0x70) == 32 means
        // the same for onShowSourcePicker. Either one, or an empty slot on the first composition,
        // rebuilds the remembered click handler, so it never holds an outdated source or callback.
        val sourceChanged = dirty and 0xe
        val clickInvalid = ((dirty and 0x70) == 32) or (sourceChanged == 4)
        var onClick = composer.rememberedValue()
        val empty = ComposerConstants.EMPTY
        if (clickInvalid || onClick === empty) {
            onClick = SourcePickerClick(onShowSourcePicker, source, 1)
            composer.updateRememberedValue(onClick)
        }
        val pickerModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.a_2.e(pickerBackground, false, null, null, onClick as () -> Unit, 7), 8.0f, 7.0f,
        )
        val pickerPolicy = RowPolicies.row(rowStart, centerVertically, composer, 48)
        val pickerHash = composer.compoundKeyHash
        val pickerLocals = composer.currentLocalMap()
        val pickerNodeModifier = ModifierSupport.materialize(composer, pickerModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeSupport.set(composer, setPolicy, pickerPolicy)
        ComposeSupport.set(composer, setLocals, pickerLocals)
        if (composer.inserting || composer.rememberedValue() != pickerHash) {
            ComposeHelpers.updateKeyHash(pickerHash, composer, pickerHash, setKeyHash)
        }
        ComposeSupport.set(composer, setModifier, pickerNodeModifier)
        val pickerIcon = UiHelpers.pickerIcon()
        val mutedTint = LinkPalette.ICON_MUTED
        IconComposables.icon(pickerIcon, null, androidx.compose.foundation.layout.d.i(base, 12.0f), mutedTint, composer, 3504, 0)
        Spacers.spacer(composer, androidx.compose.foundation.layout.d.m(base, 4.0f))
        // A linked device shows its owner and kind label joined by a middle dot. Without one, the
        // select-source string is loaded inside its own replace group. The other branch opens and
        // closes an empty group, so both paths emit exactly one group.
        var pickerLabel: String? = null
        if (linkedSource != null) {
            pickerLabel = ComposeHelpers.joinThree(linkedSource.owner, " \u00b7 ", linkedSource.kind.label())
        }
        if (pickerLabel == null) {
            pickerLabel = ComposeHelpers.replaceGroupString(composer, -1136505961, R.string.nornerix_link_select_source, composer, false)
        } else {
            composer.startReplaceGroup(-1136506488)
            composer.end(false)
        }
        val pickerStyle = LinkTypography.caption(composer)
        val secondaryText = LinkPalette.TEXT_SECONDARY
        TextComposables.text(pickerLabel, RowScopeModifiers.weightOne(), secondaryText, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, pickerStyle, composer, 384, 3120, 55288)
        // The unfold icon is built on first use and cached in ResourceCache.unfoldMoreIcon, the
        // same lazy pattern that getTypeIcon uses.
        var unfoldIcon = ResourceCache.unfoldMoreIcon
        if (unfoldIcon == null) {
            val iconBuilder = VectorBuilder("Rounded.UnfoldMore", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = SolidFill(UiColor.BLACK)
            val path = VectorPathBuilder(0)
            path.moveTo(12.0f, 5.83f)
            path.lineToRelative(2.46f, 2.46f)
            path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
            path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
            path.lineTo(12.7f, 3.7f)
            path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
            path.lineTo(8.12f, 6.88f)
            path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
            path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
            path.lineTo(12.0f, 5.83f)
            path.close()
            path.moveTo(12.0f, 18.17f)
            path.lineToRelative(-2.46f, -2.46f)
            path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
            path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
            path.lineToRelative(3.17f, 3.18f)
            path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
            path.lineToRelative(3.17f, -3.17f)
            path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
            path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
            path.lineTo(12.0f, 18.17f)
            path.close()
            VectorBuilder.addPath(iconBuilder, path.nodes, fill)
            unfoldIcon = iconBuilder.build()
            ResourceCache.unfoldMoreIcon = unfoldIcon
        }
        IconComposables.icon(unfoldIcon, null, androidx.compose.foundation.layout.d.i(base, 12.0f), mutedTint, composer, 3504, 0)
        composer.end(true)

        // The slider runs over 0..100 with the level converted to Float. A level of 40 therefore
        // sits at 40 out of a range of 100.
        val levelValue = level.toFloat()
        val range = FloatRange(0.0f, 100.0f)
        val noTint = UiColor.NO_TINT
        val defaults = SliderDefaultsHolder.defaultColors(composer.consume(ColorTokens.LOCAL_COLOR_SCHEME) as ColorSchemeModel)
        // 16L is the packed "unspecified" colour; such values fall back to the defaults.
        val thumb = if (accent != 16L) accent else defaults.thumb
        val activeTrack = if (accent != 16L) accent else defaults.activeTrack
        // noTint replaces every tick colour and every disabled colour unless it is itself 16L. In
        // that case each of them falls back to its own default from SliderDefaultsHolder.
        val activeTick = if (noTint != 16L) noTint else defaults.activeTick
        val inactiveTrack = if (track != 16L) track else defaults.inactiveTrack
        val inactiveTick = if (noTint != 16L) noTint else defaults.inactiveTick
        val disabledThumb = if (noTint != 16L) noTint else defaults.disabledThumb
        val disabledActiveTrack = if (noTint != 16L) noTint else defaults.disabledActiveTrack
        val disabledActiveTick = if (noTint != 16L) noTint else defaults.disabledActiveTick
        val disabledInactiveTrack = if (noTint != 16L) noTint else defaults.disabledInactiveTrack
        val disabledInactiveTick = if (noTint == 16L) defaults.disabledInactiveTick else noTint
        val sliderColors = SliderColorSet(
            thumb, activeTrack, activeTick, inactiveTrack, inactiveTick,
            disabledThumb, disabledActiveTrack, disabledActiveTick, disabledInactiveTrack, disabledInactiveTick,
        )
        // The level-change handler is rebuilt only when the source slot reads changed or the slot
        // is still empty. Because it captures source, a different device gets a new handler.
        var onLevelChange = composer.rememberedValue()
        if (sourceChanged == 4 || onLevelChange === empty) {
            onLevelChange = LevelChange(source, 1)
            composer.updateRememberedValue(onLevelChange)
        }
        Sliders.slider(levelValue, onLevelChange as ValueCallback, null, false, null, sliderColors, null, SharedSingletons.sliderThumb, null, range, composer, 100663296, 732)
        // This end(true) closes the outer card column opened at the top of the body.
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = ThreeArgRestart(source, onShowSourcePicker, modifier, changed, 7)
    }
}

/**
 * Draws a full-width rounded track in LinkPalette.TRACK with a filled box inside it. The box width
 * fraction is the level clamped to 0..100 and divided by 100: 37 gives 0.37, 150 gives 1.0 and -5
 * gives 0.0.
 */
@Suppress("FunctionName")
fun LevelBar(level: Int, color: Long, composer: ComposerState, changed: Int) {
    composer.startRestartGroup(1801281746)
    // Mask 0x13 checks bit 0 and the same-bits of level (bit 1) and color (bit 4). A result of 18
    // means both are unchanged.
    if ((((if (composer.changedInt(level)) 4 else 2) or changed or (if (composer.changedLong(color)) 32 else 16)) and 0x13) == 18 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val base = BaseModifier.INSTANCE
        val trackShape = UiComponents.clip(
            androidx.compose.foundation.layout.d.d(androidx.compose.foundation.layout.d.c(base, 1.0f), 4.0f),
            Shapes.CIRCLE,
        )
        val track = LinkPalette.TRACK
        val rectangle = CommonOps.RECTANGLE
        val trackModifier = androidx.compose.foundation.a_2.b(trackShape, track, rectangle)
        val boxPolicy = BoxSupport.boxPolicy(Alignments.TOP_START, false)
        val boxHash = composer.compoundKeyHash
        val boxLocals = composer.currentLocalMap()
        val boxModifier = ModifierSupport.materialize(composer, trackModifier)
        val factory = NodeUpdaters.NODE_FACTORY
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeSupport.set(composer, NodeUpdaters.SET_MEASURE_POLICY, boxPolicy)
        ComposeSupport.set(composer, NodeUpdaters.SET_LOCAL_MAP, boxLocals)
        val setKeyHash = NodeUpdaters.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != boxHash) {
            ComposeHelpers.updateKeyHash(boxHash, composer, boxHash, setKeyHash)
        }
        ComposeSupport.set(composer, NodeUpdaters.SET_MODIFIER, boxModifier)
        BoxSupport.emptyBox(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.d.b(
                    androidx.compose.foundation.layout.d.c(base, RuntimeOps.coerceIn(level, 0, 100) / 100.0f), 1.0f,
                ),
                color, rectangle,
            ),
            composer, 0,
        )
        composer.end(true)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = LevelBarRestart(level, changed, color)
    }
}

/**
 * Alert dialog for joining a room. code, password, busy and onConfirm are compared, while
 * onCodeChange, onPasswordChange and onDismiss count as unchanged only through the caller's
 * changed bits. The confirm lambda captures onConfirm, code and busy; the field lambda captures
 * both values and their setters.
 */
@Suppress("FunctionName")
fun JoinRoomDialog(
    code: String,
    password: String,
    busy: Boolean,
    onCodeChange: ValueCallback,
    onPasswordChange: ValueCallback,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    composer: ComposerState,
    changed: Int,
) {
    composer.startRestartGroup(-288399053)
    // Mask 0x92493 keeps bit 0 and the same-bits of seven slots. 599186 is that mask without bit
    // 0, so all seven must read the same. onConfirm's same-bit is bit 19, which 524288 sets.
    if (((changed or (if (composer.changed(code)) 4 else 2) or (if (composer.changed(password)) 32 else 16) or
            (if (composer.changedBoolean(busy)) 256 else 128) or (if (composer.changedInstance(onConfirm)) 1048576 else 524288)) and 0x92493) == 599186 &&
        composer.isSkipping()
    ) {
        composer.skipToGroupEnd()
    } else {
        UiComponents.alertDialog(
            onDismiss, ComposableLambdas.rememberLambda(-683417221, JoinRoomConfirm(onConfirm, code, busy), composer), null,
            ComposableLambdas.rememberLambda(-16035331, FunctionBlock(19, onDismiss), composer), SharedSingletons.joinRoomTitle,
            ComposableLambdas.rememberLambda(-1162446144, JoinRoomFields(code, password, onCodeChange, onPasswordChange), composer),
            null, 0L, 0L, 0L, 0L, null, composer, 1772598, 0, 16276,
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = JoinRoomDialogRestart(code, password, busy, onCodeChange, onPasswordChange, onDismiss, onConfirm, changed)
    }
}

/**
 * Column with the fixed title text and the given subtitle below it, spaced 4 apart. Only subtitle
 * is compared, so a new subtitle string is what recomposes it.
 */
@Suppress("FunctionName")
fun ScreenHeader(subtitle: String, composer: ComposerState, changed: Int) {
    composer.startRestartGroup(1889090291)
    val dirty = changed or (if (composer.changed(subtitle)) 4 else 2)
    if ((dirty and 3) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val headerModifier = androidx.compose.foundation.layout.a_2.n(BaseModifier.INSTANCE, 0.0f, 32.0f, 0.0f, 8.0f, 5)
        val columnPolicy = ColumnPolicies.column(SpacedArrangement(4.0f, true, NodeLambdas.SPACING_ALIGNMENT), Alignments.START, composer, 6)
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentLocalMap()
        val columnModifier = ModifierSupport.materialize(composer, headerModifier)
        val factory = NodeUpdaters.NODE_FACTORY
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeSupport.set(composer, NodeUpdaters.SET_MEASURE_POLICY, columnPolicy)
        ComposeSupport.set(composer, NodeUpdaters.SET_LOCAL_MAP, columnLocals)
        val setKeyHash = NodeUpdaters.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            ComposeHelpers.updateKeyHash(columnHash, composer, columnHash, setKeyHash)
        }
        ComposeSupport.set(composer, NodeUpdaters.SET_MODIFIER, columnModifier)
        val titleStyle = LinkTypography.title(composer)
        TextComposables.text("Nornerix", null, LinkPalette.TEXT_PRIMARY, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 390, 0, 65530)
        val bodyStyle = LinkTypography.body(composer)
        // (dirty and 0xe) passes the subtitle's slot to the text call as its first slot, so the
        // text can skip too when the subtitle is unchanged.
        TextComposables.text(subtitle, null, LinkPalette.TEXT_SECONDARY, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, (dirty and 0xe) or 0x180, 0, 65530)
        composer.end(true)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = TextBlock(subtitle, changed, 7)
    }
}

/**
 * Shows message in LinkPalette.ERROR with the label style. The restart block carries message and
 * the caller's changed bits, so a recomposition draws the same text again.
 */
@Suppress("FunctionName")
fun ErrorText(message: String, composer: ComposerState, changed: Int) {
    composer.startRestartGroup(-408121505)
    val dirty = changed or (if (composer.changed(message)) 4 else 2)
    if ((dirty and 3) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val errorColor = LinkPalette.ERROR
        val style = LinkTypography.label(composer)
        TextComposables.text(
            message, androidx.compose.foundation.layout.a_2.n(BaseModifier.INSTANCE, 0.0f, 8.0f, 0.0f, 0.0f, 13), errorColor, 0L, null, null, 0L,
            null, 0L, 0, false, 0, 0, style, composer, (dirty and 0xe) or 0x1b0, 0, 65528,
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = TextBlock(message, changed, 5)
    }
}

/**
 * Outlined text field with a label, and with masked input when isPassword is true. Bit 8 of
 * defaults means isPassword was omitted: its slot is then marked 0xc00 and the value is forced to
 * false before drawing.
 */
@Suppress("FunctionName")
fun LabeledInput(
    label: String,
    value: String,
    onValueChange: ValueCallback,
    isPassword: Boolean,
    composer: ComposerState,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(-1817123515)
    var dirty = (if (composer.changed(label)) 4 else 2) or changed or (if (composer.changed(value)) 32 else 16) or
        (if (composer.changedInstance(onValueChange)) 256 else 128)
    val passwordDefault = defaults and 8
    if (passwordDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedBoolean(isPassword)) 2048 else 1024)
    }
    var password = isPassword
    if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        if (passwordDefault != 0) {
            password = false
        }
        val fieldModifier = androidx.compose.foundation.layout.d.c(BaseModifier.INSTANCE, 1.0f)
        // The keyboard spec's first argument differs between password and plain input, and
        // PasswordMask hides the characters only when password is true.
        val keyboard = KeyboardSpec(if (password) 7 else 1, 0, 123)
        val transformation = if (password) PasswordMask() else UiDefaults.NO_TRANSFORMATION
        val primary = LinkPalette.TEXT_PRIMARY
        val accent = LinkPalette.ACCENT
        val colors = UiDefaults.textFieldColors(primary, primary, accent, accent, LinkPalette.OUTLINE, LinkPalette.TEXT_SECONDARY, LinkPalette.TEXT_TERTIARY, composer, 2122311420)
        val labelBlock = ComposableLambdas.rememberLambda(315206495, TextBlock(label, 6), composer)
        // Shifting dirty right by 3 moves value's slot (bits 4..6) into the first slot and
        // onValueChange's slot (bits 7..9) into the second. That matches the argument order value,
        // onValueChange of the outlined call.
        val shifted = dirty shr 3
        TextFields.outlined(
            value, onValueChange, fieldModifier, false, null, labelBlock, transformation, keyboard, null, true, 0, 0, null, colors, composer,
            (shifted and 0xe) or 0x180180 or (shifted and 0x70), 12582912, 4014008,
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = LabeledInputRestart(label, value, onValueChange, password, changed, defaults)
    }
}

/**
 * Row with label at the start and value pushed to the far end by a weighted spacer. Both strings
 * are compared before skipping.
 */
@Suppress("FunctionName")
fun InfoRow(label: String, value: String, composer: ComposerState, changed: Int) {
    composer.startRestartGroup(1950149934)
    val dirty = changed or (if (composer.changed(label)) 4 else 2) or (if (composer.changed(value)) 32 else 16)
    if ((dirty and 0x13) == 18 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val rowModifier = androidx.compose.foundation.layout.d.c(BaseModifier.INSTANCE, 1.0f)
        val centerVertically = Alignments.CENTER_VERTICALLY
        val rowPolicy = RowPolicies.row(SharedValues.ROW_START, centerVertically, composer, 48)
        val rowHash = composer.compoundKeyHash
        val rowLocals = composer.currentLocalMap()
        val rowNodeModifier = ModifierSupport.materialize(composer, rowModifier)
        val factory = NodeUpdaters.NODE_FACTORY
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeSupport.set(composer, NodeUpdaters.SET_MEASURE_POLICY, rowPolicy)
        ComposeSupport.set(composer, NodeUpdaters.SET_LOCAL_MAP, rowLocals)
        val setKeyHash = NodeUpdaters.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != rowHash) {
            ComposeHelpers.updateKeyHash(rowHash, composer, rowHash, setKeyHash)
        }
        ComposeSupport.set(composer, NodeUpdaters.SET_MODIFIER, rowNodeModifier)
        val labelStyle = LinkTypography.label(composer)
        TextComposables.text(label, null, LinkPalette.TEXT_SECONDARY, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, (dirty and 0xe) or 0x180, 0, 65530)
        Spacers.spacer(composer, RowScopeModifiers.weightOne())
        val valueStyle = LinkTypography.body(composer)
        // (dirty shr 3) and 0xe moves value's slot down into the first slot of this text call.
        TextComposables.text(
            value, null, LinkPalette.TEXT_PRIMARY, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer, ((dirty shr 3) and 0xe) or 0x180, 0,
            65530,
        )
        composer.end(true)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = PairBlock(changed, 14, label, value)
    }
}

/**
 * Card column with a caption title followed by content, invoked in column scope. Only title is
 * compared, so a changed content lambda is seen only through the caller's changed bits (bit 4 in
 * the 0x13 mask).
 */
@Suppress("FunctionName")
fun SectionCard(title: String, content: ComposableBlock, composer: ComposerState, changed: Int) {
    composer.startRestartGroup(-1575692366)
    val dirty = changed or (if (composer.changed(title)) 4 else 2)
    if ((dirty and 0x13) == 18 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val cardModifier = androidx.compose.foundation.layout.a_2.k(
            Containers.cardSurface(androidx.compose.foundation.layout.d.c(BaseModifier.INSTANCE, 1.0f)), 16.0f,
        )
        val columnPolicy = ColumnPolicies.column(SpacedArrangement(12.0f, true, NodeLambdas.SPACING_ALIGNMENT), Alignments.START, composer, 6)
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentLocalMap()
        val columnModifier = ModifierSupport.materialize(composer, cardModifier)
        val factory = NodeUpdaters.NODE_FACTORY
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeSupport.set(composer, NodeUpdaters.SET_MEASURE_POLICY, columnPolicy)
        ComposeSupport.set(composer, NodeUpdaters.SET_LOCAL_MAP, columnLocals)
        val setKeyHash = NodeUpdaters.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            ComposeHelpers.updateKeyHash(columnHash, composer, columnHash, setKeyHash)
        }
        ComposeSupport.set(composer, NodeUpdaters.SET_MODIFIER, columnModifier)
        val style = LinkTypography.caption(composer)
        TextComposables.text(title, null, LinkPalette.TEXT_TERTIARY, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, (dirty and 0xe) or 0x180, 0, 65530)
        // content runs inside the open column node, so whatever it emits is laid out below the
        // title with 12 of spacing.
        content.invoke(ColumnScopeRef.INSTANCE, composer, 54)
        composer.end(true)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = PairBlock(changed, 13, title, content)
    }
}

/**
 * Clickable full-width card row with a 22-size icon and a bold label, where the whole row calls
 * onClick. Unlike the others, the parameter order starts with changed, so callers must pass
 * arguments in exactly this order.
 */
@Suppress("FunctionName")
fun ActionRow(changed: Int, composer: ComposerState, icon: VectorIcon, label: String, onClick: () -> Unit) {
    composer.startRestartGroup(-1254196961)
    var dirty = (if (composer.changed(label)) 4 else 2) or changed or (if (composer.changed(icon)) 32 else 16)
    // onClick is compared by instance only when the caller left its slot (bits 7..8) empty;
    // otherwise the caller's bits are used as given.
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val base = BaseModifier.INSTANCE
        val rowModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.a_2.e(
                androidx.compose.foundation.a_2.b(
                    UiComponents.clip(androidx.compose.foundation.layout.d.c(base, 1.0f), Shapes.rounded(16.0f)), LinkPalette.CARD, CommonOps.RECTANGLE,
                ),
                false, null, null, onClick, 7,
            ),
            16.0f, 16.0f,
        )
        val rowPolicy = RowPolicies.row(SpacedArrangement(12.0f, true, NodeLambdas.SPACING_ALIGNMENT), Alignments.CENTER_VERTICALLY, composer, 54)
        val rowHash = composer.compoundKeyHash
        val rowLocals = composer.currentLocalMap()
        val rowNodeModifier = ModifierSupport.materialize(composer, rowModifier)
        val factory = NodeUpdaters.NODE_FACTORY
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeSupport.set(composer, NodeUpdaters.SET_MEASURE_POLICY, rowPolicy)
        ComposeSupport.set(composer, NodeUpdaters.SET_LOCAL_MAP, rowLocals)
        val setKeyHash = NodeUpdaters.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != rowHash) {
            ComposeHelpers.updateKeyHash(rowHash, composer, rowHash, setKeyHash)
        }
        ComposeSupport.set(composer, NodeUpdaters.SET_MODIFIER, rowNodeModifier)
        val tint = LinkPalette.ICON
        // (dirty shr 3) and 0xe passes icon's slot to the icon call as its first slot.
        IconComposables.icon(icon, null, androidx.compose.foundation.layout.d.i(base, 22.0f), tint, composer, ((dirty shr 3) and 0xe) or 0xdb0, 0)
        val style = LinkTypography.bodyStrong(composer)
        TextComposables.text(label, null, LinkPalette.TEXT_PRIMARY, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, (dirty and 0xe) or 0x180, 0, 65530)
        composer.end(true)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = ActionRowRestart(label, icon, onClick, changed, 2)
    }
}

/** Round badge with the first letter of [name]; the colour cycles through a fixed palette by [index]. */
@Suppress("FunctionName")
fun Avatar(name: String, index: Int, size: Float, composer: ComposerState, changed: Int) {
    composer.startRestartGroup(874795299)
    // Skipping needs name and index to read the same and bit 7 of mask 0x93 to be set by the
    // caller for size, which is never compared here.
    if (((changed or (if (composer.changed(name)) 4 else 2) or (if (composer.changedInt(index)) 32 else 16)) and 0x93) == 146 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        // The palette holds five entries, so index 7 picks entry 2 (7 % 5). index must not be
        // negative, because a negative remainder is not a valid list index.
        val palette = listOf(
            UiColor(LinkPalette.ACCENT),
            UiColor(LinkPalette.ACCENT_ALT),
            UiColor(UiHelpers.argb(4289236217L)),
            UiColor(UiHelpers.argb(4284724735L)),
            UiColor(LinkPalette.DOT),
        )
        val avatarModifier = androidx.compose.foundation.layout.d.i(BaseModifier.INSTANCE, size)
        val circle = Shapes.CIRCLE
        val filled = androidx.compose.foundation.a_2.b(UiComponents.clip(avatarModifier, circle), palette[index % palette.size].value, CommonOps.RECTANGLE)
        val border = SolidFill(LinkPalette.BORDER)
        // The 1-wide border in LinkPalette.BORDER is added after the fill and uses the same circle
        // shape.
        val bordered = filled.then(BorderModifierNodeElement(1.0f, border, circle))
        val boxPolicy = BoxSupport.boxPolicy(Alignments.CENTER, false)
        val boxHash = composer.compoundKeyHash
        val boxLocals = composer.currentLocalMap()
        val boxModifier = ModifierSupport.materialize(composer, bordered)
        val factory = NodeUpdaters.NODE_FACTORY
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeSupport.set(composer, NodeUpdaters.SET_MEASURE_POLICY, boxPolicy)
        ComposeSupport.set(composer, NodeUpdaters.SET_LOCAL_MAP, boxLocals)
        val setKeyHash = NodeUpdaters.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != boxHash) {
            ComposeHelpers.updateKeyHash(boxHash, composer, boxHash, setKeyHash)
        }
        ComposeSupport.set(composer, NodeUpdaters.SET_MODIFIER, boxModifier)
        // Only the first character is shown, uppercased with Locale.ROOT so the result does not
        // depend on the device language. An empty name yields an empty string, and the badge shows
        // no letter.
        val initial = name.take(1).uppercase(Locale.ROOT)
        val style = TextStyleSpec.copy(LinkTypography.caption(composer), 0L, 0L, FontWeights.BOLD, null, 0L, 0L, null, null, 16777211)
        TextComposables.text(initial, null, UiColor.WHITE, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 384, 0, 65530)
        composer.end(true)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = AvatarRestart(name, index, size, changed)
    }
}

/** Overlapping avatars for up to five members, followed by a "+N" badge for the rest. */
@Suppress("FunctionName")
fun AvatarStack(members: List<*>, composer: ComposerState, changed: Int) {
    composer.startRestartGroup(-96822374)
    // members is compared by instance, so a new list with the same contents still recomposes.
    if (((changed or (if (composer.changedInstance(members)) 4 else 2)) and 3) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        // The spacing of -6 is negative, so neighbouring avatars overlap.
        val rowPolicy = RowPolicies.row(SpacedArrangement(-6.0f, true, NodeLambdas.SPACING_ALIGNMENT), Alignments.ROW_TOP, composer, 6)
        val rowHash = composer.compoundKeyHash
        val rowLocals = composer.currentLocalMap()
        val base = BaseModifier.INSTANCE
        val rowModifier = ModifierSupport.materialize(composer, base)
        val factory = NodeUpdaters.NODE_FACTORY
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeSupport.set(composer, NodeUpdaters.SET_MEASURE_POLICY, rowPolicy)
        ComposeSupport.set(composer, NodeUpdaters.SET_LOCAL_MAP, rowLocals)
        val setKeyHash = NodeUpdaters.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != rowHash) {
            ComposeHelpers.updateKeyHash(rowHash, composer, rowHash, setKeyHash)
        }
        ComposeSupport.set(composer, NodeUpdaters.SET_MODIFIER, rowModifier)
        composer.startReplaceGroup(1813342678)
        // Each member is cast to MemberInfo, so the list must hold only MemberInfo items. Avatar
        // colours follow positions 0..4 through the palette.
        members.take(5).forEachIndexed { index, member ->
            Avatar((member as MemberInfo).displayName, index, 24.0f, composer, 384)
        }
        composer.end(false)
        // With eight members, five avatars are drawn and the badge reads "+3" from members.size -
        // 5. At five or fewer, the other group key is opened with no content, so both paths emit
        // one group.
        if (members.size > 5) {
            composer.startReplaceGroup(379181100)
            val badgeModifier = androidx.compose.foundation.a_2.b(
                UiComponents.clip(androidx.compose.foundation.layout.d.i(base, 24.0f), Shapes.CIRCLE), LinkPalette.CARD, CommonOps.RECTANGLE,
            )
            val boxPolicy = BoxSupport.boxPolicy(Alignments.CENTER, false)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentLocalMap()
            val boxModifier = ModifierSupport.materialize(composer, badgeModifier)
            val boxFactory = NodeUpdaters.NODE_FACTORY
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxFactory)
            } else {
                composer.useNode()
            }
            ComposeSupport.set(composer, NodeUpdaters.SET_MEASURE_POLICY, boxPolicy)
            ComposeSupport.set(composer, NodeUpdaters.SET_LOCAL_MAP, boxLocals)
            val boxKeyHash = NodeUpdaters.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                ComposeHelpers.updateKeyHash(boxHash, composer, boxHash, boxKeyHash)
            }
            ComposeSupport.set(composer, NodeUpdaters.SET_MODIFIER, boxModifier)
            val more = ComposeUtils.prefixNumber(members.size - 5, "+")
            val style = LinkTypography.caption(composer)
            TextComposables.text(more, null, LinkPalette.TEXT_SECONDARY, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 384, 0, 65530)
            composer.end(true)
        } else {
            composer.startReplaceGroup(352750252)
        }
        composer.end(false)
        composer.end(true)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = ListRestart(changed, 0, members)
    }
}

/**
 * Full dialog whose content receives onDismiss, both lists and the three item callbacks. Skipping
 * needs rooms, devices, onItemSelected and onItemAction to read the same from the composer. The
 * slots for onDismiss and onRequestRemoval come only from changed, and mask 0x12493 covers all six
 * slots.
 */
@Suppress("FunctionName")
fun RoomsDialog(
    rooms: List<*>,
    devices: List<*>,
    onDismiss: () -> Unit,
    onItemSelected: ValueCallback,
    onRequestRemoval: PairCallback,
    onItemAction: ValueCallback,
    composer: ComposerState,
    changed: Int,
) {
    composer.startRestartGroup(-1315582127)
    if ((((if (composer.changedInstance(rooms)) 4 else 2) or changed or (if (composer.changedInstance(devices)) 32 else 16) or
            (if (composer.changedInstance(onItemSelected)) 2048 else 1024) or (if (composer.changedInstance(onItemAction)) 131072 else 65536)) and 0x12493) == 74898 &&
        composer.isSkipping()
    ) {
        composer.skipToGroupEnd()
    } else {
        Dialogs.dialog(
            onDismiss, DialogOptions(false, false),
            ComposableLambdas.rememberLambda(880679976, RoomsDialogBlock(onDismiss, rooms, devices, onItemSelected, onRequestRemoval, onItemAction), composer),
            composer, 438, 0,
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = RoomsDialogBlock(rooms, devices, onDismiss, onItemSelected, onRequestRemoval, onItemAction, changed)
    }
}

/**
 * SectionCard titled with the my-devices string, whose content lists devices and reports clicks to
 * onDeviceClick. Only devices is compared; onDeviceClick counts only through changed.
 */
@Suppress("FunctionName")
fun MyDevicesSection(devices: List<*>, onDeviceClick: ValueCallback, composer: ComposerState, changed: Int) {
    composer.startRestartGroup(-752482042)
    if ((((if (composer.changedInstance(devices)) 4 else 2) or changed) and 0x13) == 18 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        SectionCard(
            ResourceCache.string(R.string.nornerix_link_my_devices, composer),
            ComposableLambdas.rememberLambda(-1029279673, DeviceListContent(devices, 4, onDeviceClick), composer), composer, 48,
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = PairBlock(changed, 16, devices, onDeviceClick)
    }
}

/**
 * SectionCard for public rooms. rooms, loading, onJoin and onRefresh are all compared, and the
 * content lambda receives all four.
 */
@Suppress("FunctionName")
fun PublicRoomsSection(rooms: List<*>, loading: Boolean, onJoin: ValueCallback, onRefresh: () -> Unit, composer: ComposerState, changed: Int) {
    composer.startRestartGroup(344745648)
    if ((((if (composer.changedInstance(rooms)) 4 else 2) or changed or (if (composer.changedBoolean(loading)) 32 else 16) or
            (if (composer.changedInstance(onJoin)) 256 else 128) or (if (composer.changedInstance(onRefresh)) 2048 else 1024)) and 0x493) == 1170 &&
        composer.isSkipping()
    ) {
        composer.skipToGroupEnd()
    } else {
        SectionCard(
            ResourceCache.string(R.string.nornerix_link_public_rooms, composer),
            ComposableLambdas.rememberLambda(27894641, PublicRoomsContent(rooms, loading, onRefresh, onJoin, 2), composer), composer, 48,
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = QuadArgBlock(rooms, loading, onJoin, onRefresh, changed)
    }
}

/**
 * Row with a weighted column that holds the room-code caption and the code in a 15 sp monospace
 * style. An icon button with copyIcon follows, running an action built from the Android Context
 * and the code.
 */
@Suppress("FunctionName")
fun RoomCodeRow(code: String, composer: ComposerState, changed: Int) {
    composer.startRestartGroup(839625787)
    val dirty = changed or (if (composer.changed(code)) 4 else 2)
    if ((dirty and 3) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        // The Android Context is read from LocalContext because the button's action needs it. It
        // is compared below, so a new Context replaces the remembered action.
        val context = composer.consume(LocalContext) as Context
        val rowModifier = androidx.compose.foundation.layout.d.c(BaseModifier.INSTANCE, 1.0f)
        val centerVertically = Alignments.CENTER_VERTICALLY
        val rowPolicy = RowPolicies.row(SharedValues.ROW_START, centerVertically, composer, 48)
        val rowHash = composer.compoundKeyHash
        val rowLocals = composer.currentLocalMap()
        val rowNodeModifier = ModifierSupport.materialize(composer, rowModifier)
        val factory = NodeUpdaters.NODE_FACTORY
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setPolicy = NodeUpdaters.SET_MEASURE_POLICY
        ComposeSupport.set(composer, setPolicy, rowPolicy)
        val setLocals = NodeUpdaters.SET_LOCAL_MAP
        ComposeSupport.set(composer, setLocals, rowLocals)
        val setKeyHash = NodeUpdaters.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != rowHash) {
            ComposeHelpers.updateKeyHash(rowHash, composer, rowHash, setKeyHash)
        }
        val setModifier = NodeUpdaters.SET_MODIFIER
        ComposeSupport.set(composer, setModifier, rowNodeModifier)
        val columnModifier = RowScopeModifiers.weightOne()
        val columnPolicy = ColumnPolicies.column(SharedValues.COLUMN_TOP, Alignments.START, composer, 0)
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentLocalMap()
        val columnNodeModifier = ModifierSupport.materialize(composer, columnModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeSupport.set(composer, setPolicy, columnPolicy)
        ComposeSupport.set(composer, setLocals, columnLocals)
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            ComposeHelpers.updateKeyHash(columnHash, composer, columnHash, setKeyHash)
        }
        ComposeSupport.set(composer, setModifier, columnNodeModifier)
        val caption = ResourceCache.string(R.string.nornerix_link_room_code, composer)
        val overline = LinkTypography.overline(composer)
        TextComposables.text(caption, null, LinkPalette.TEXT_SECONDARY, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, overline, composer, 384, 0, 65530)
        val codeStyle = LinkTypography.mono(LinkTypography.INSTANCE, TextUnits.sp(15))
        val primaryText = LinkPalette.TEXT_PRIMARY
        val codeChanged = dirty and 0xe
        TextComposables.text(code, null, primaryText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, codeStyle, composer, codeChanged or 0x180, 0, 65530)
        composer.end(true)
        // The button's action is rebuilt when the Context instance changes or the code slot reads
        // changed, so it never refers to an outdated code.
        val copyInvalid = composer.changedInstance(context) or (codeChanged == 4)
        var onCopy = composer.rememberedValue()
        if (copyInvalid || onCopy === ComposerConstants.EMPTY) {
            onCopy = ContextAction(context, 19, code)
            composer.updateRememberedValue(onCopy)
        }
        IconButtons.iconButton(onCopy as () -> Unit, null, false, null, SharedSingletons.copyIcon, composer, 196608, 30)
        composer.end(true)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = TextBlock(code, changed, 3)
    }
}

/**
 * SectionCard listing sources through SourceListContent. Only the sources list is compared, by
 * instance.
 */
@Suppress("FunctionName")
fun SourcesSection(sources: List<*>, composer: ComposerState, changed: Int) {
    composer.startRestartGroup(-763399955)
    if ((((if (composer.changedInstance(sources)) 4 else 2) or changed) and 3) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        SectionCard(
            ResourceCache.string(R.string.nornerix_link_sources, composer),
            ComposableLambdas.rememberLambda(2086119726, SourceListContent(7, sources), composer), composer, 48,
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = ListRestart(changed, 1, sources)
    }
}

/**
 * SectionCard for the current room, whose content receives code, title, members and both actions.
 * All five are compared, and mask 0x2493 must give 9362 before the card is skipped.
 */
@Suppress("FunctionName")
fun RoomSection(
    code: String,
    title: String,
    members: List<*>,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    composer: ComposerState,
    changed: Int,
) {
    composer.startRestartGroup(-4068937)
    if (((changed or (if (composer.changed(code)) 4 else 2) or (if (composer.changed(title)) 32 else 16) or
            (if (composer.changedInstance(members)) 256 else 128) or (if (composer.changedInstance(onPrimaryAction)) 2048 else 1024) or
            (if (composer.changedInstance(onSecondaryAction)) 16384 else 8192)) and 0x2493) == 9362 && composer.isSkipping()
    ) {
        composer.skipToGroupEnd()
    } else {
        SectionCard(
            ResourceCache.string(R.string.nornerix_link_room, composer),
            ComposableLambdas.rememberLambda(-1164652104, RoomContent(code, title, onPrimaryAction, onSecondaryAction, members, 1), composer), composer, 48,
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = RoomSectionRestart(code, title, members, onPrimaryAction, onSecondaryAction, changed, 2)
    }
}

/** Main link screen: shows a status page until the account is ready, then the room UI and its dialogs. */
@Suppress("FunctionName")
fun LinkScreen(onNavigateToConnect: () -> Unit, composer: ComposerState, changed: Int) {
    // STRUCTURAL_POLICY is passed to every mutableStateOf below as the rule for deciding whether a
    // newly set value counts as a change.
    val policy = UiDefaults.STRUCTURAL_POLICY
    composer.startRestartGroup(1104320078)
    if (((changed or (if (composer.changedInstance(onNavigateToConnect)) 4 else 2)) and 3) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val context = composer.consume(LocalContext) as Context
        // Four flows are collected as state: auth, room, session devices and all devices. A new
        // value in any of them recomposes this screen.
        val authState = RuntimeOps.collectAsState(ApiClient.stateView, composer)
        val roomController = RoomManager
        val roomState = RuntimeOps.collectAsState(RoomManager.derivedState, composer)
        val linkState = RuntimeOps.collectAsState(DeviceSync.sessionDevicesView, composer)
        val sourcesState = RuntimeOps.collectAsState(DeviceSync.devicesView, composer)
        val remembered = composer.rememberedValue()
        val empty = ComposerConstants.EMPTY
        // The coroutine scope is created from an empty context on the first composition and
        // remembered, so jobs launched from dialogs survive recomposition.
        val coroutineScope = ((if (remembered === empty) ComposeUtils.createScope(EffectHelpers.emptyContext(composer), composer) else remembered) as ScopeHolder).scope
        val environment = AppEnvironment.current
        // nonProd is true for every environment other than PRODUCTION. It feeds the refresh
        // effect, the create dialog and the starting value of the room option.
        val nonProd = environment != AppEnvironment.PRODUCTION
        // verified needs an account and ApiClient.hasUsableAccount(), while signedIn needs only a
        // session. missingId is true for a null or blank userId.
        val verified = (authState.value as AuthState).account != null && ApiClient.hasUsableAccount()
        val signedIn = (authState.value as AuthState).session != null
        val account = (authState.value as AuthState).account
        val userId = account?.userId
        val missingId = userId == null || userId.isBlank()
        val pending = (authState.value as AuthState).isPending()
        val failed = (authState.value as AuthState).error != null
        val ready = LinkStatus.READY
        // Worked cases: a session, a non-blank id, nothing pending and verified gives READY. A
        // session with pending or a missing id gives CHECKING, or CONFIRMATION_FAILED when an
        // error is recorded. A session with an id that is not verified gives GUEST, and no session
        // gives SIGNED_OUT. Order matters, since a pending but verified user lands in the second
        // branch, not READY.
        val status = if (signedIn && !missingId && !pending && verified) {
            ready
        } else if (signedIn && (pending || missingId)) {
            if (failed) LinkStatus.CONFIRMATION_FAILED else LinkStatus.CHECKING
        } else if (signedIn && !missingId) {
            LinkStatus.GUEST
        } else {
            LinkStatus.SIGNED_OUT
        }
        val host = EffectHelpers.hostHandle(composer.consume(HostLocals.LOCAL_HOST) as Context)
        val displayAccount = (authState.value as AuthState).account
        // Only the part before '@' of the account email is shown, and an email without '@' is
        // shown whole. A placeholder address gives null. With no account or no shown email,
        // userName becomes the empty string.
        val displayName: String? = if (displayAccount != null) {
            val email = displayAccount.email
            // Anonymous accounts carry a placeholder address that is not shown.
            val shownEmail = if (email.endsWith("@anon.local", ignoreCase = true)) null else email
            shownEmail?.substringBefore('@')
        } else {
            null
        }
        val userName = displayName ?: ""
        val currentUserId = (authState.value as AuthState).account?.userId
        val lastRefresh = ApiClient.eventsView.value
        // The refresh effect is rebuilt when verified, the Context, the auth state object or
        // nonProd changes. It is then launched keyed on verified, the current user id and the last
        // ApiClient event, so it runs again whenever one of those three keys changes.
        val refreshInvalid = composer.changedBoolean(verified) or composer.changedInstance(context) or composer.changed(authState) or composer.changedBoolean(nonProd)
        var refreshEffect = composer.rememberedValue()
        if (refreshInvalid || refreshEffect === empty) {
            refreshEffect = AuthRefreshEffect(verified, context, nonProd, authState, null)
            composer.updateRememberedValue(refreshEffect)
        }
        EffectHelpers.launchedEffect3(verified, currentUserId, lastRefresh, refreshEffect as PairCallback, composer)
        // The remembered slots below are read in a fixed order on every composition. Adding,
        // removing or moving one would hand a later rememberedValue call the wrong stored object.
        // Each slot is filled once, while it still holds EMPTY.
        var showCreateValue = composer.rememberedValue()
        if (showCreateValue === empty) {
            showCreateValue = RuntimeOps.mutableStateOf(false, policy)
            composer.updateRememberedValue(showCreateValue)
        }
        val showCreate = showCreateValue as MutableValue
        var showJoinValue = composer.rememberedValue()
        if (showJoinValue === empty) {
            showJoinValue = RuntimeOps.mutableStateOf(false, policy)
            composer.updateRememberedValue(showJoinValue)
        }
        val showJoin = showJoinValue as MutableValue
        var createNameValue = composer.rememberedValue()
        if (createNameValue === empty) {
            createNameValue = RuntimeOps.mutableStateOf("", policy)
            composer.updateRememberedValue(createNameValue)
        }
        val createName = createNameValue as MutableValue
        var createPasswordValue = composer.rememberedValue()
        if (createPasswordValue === empty) {
            createPasswordValue = RuntimeOps.mutableStateOf("", policy)
            composer.updateRememberedValue(createPasswordValue)
        }
        val createPassword = createPasswordValue as MutableValue
        var createErrorValue = composer.rememberedValue()
        if (createErrorValue === empty) {
            createErrorValue = RuntimeOps.mutableStateOf(null, policy)
            composer.updateRememberedValue(createErrorValue)
        }
        val createError = createErrorValue as MutableValue
        var createOptionValue = composer.rememberedValue()
        if (createOptionValue === empty) {
            // The option starts as nonProd only on the first composition; a later change of
            // environment does not reset it.
            createOptionValue = RuntimeOps.mutableStateOf(nonProd, policy)
            composer.updateRememberedValue(createOptionValue)
        }
        val createOption = createOptionValue as MutableValue
        var joinCodeValue = composer.rememberedValue()
        if (joinCodeValue === empty) {
            joinCodeValue = RuntimeOps.mutableStateOf("", policy)
            composer.updateRememberedValue(joinCodeValue)
        }
        val joinCode = joinCodeValue as MutableValue
        var joinPasswordValue = composer.rememberedValue()
        if (joinPasswordValue === empty) {
            joinPasswordValue = RuntimeOps.mutableStateOf("", policy)
            composer.updateRememberedValue(joinPasswordValue)
        }
        val joinPassword = joinPasswordValue as MutableValue
        var promptValueHolder = composer.rememberedValue()
        if (promptValueHolder === empty) {
            promptValueHolder = RuntimeOps.mutableStateOf(null, policy)
            composer.updateRememberedValue(promptValueHolder)
        }
        val promptValue = promptValueHolder as MutableValue
        var showRoomsValue = composer.rememberedValue()
        if (showRoomsValue === empty) {
            showRoomsValue = RuntimeOps.mutableStateOf(false, policy)
            composer.updateRememberedValue(showRoomsValue)
        }
        val showRooms = showRoomsValue as MutableValue
        var pendingRemovalValue = composer.rememberedValue()
        if (pendingRemovalValue === empty) {
            pendingRemovalValue = RuntimeOps.mutableStateOf(null, policy)
            composer.updateRememberedValue(pendingRemovalValue)
        }
        val pendingRemoval = pendingRemovalValue as MutableValue
        // The first room effect is keyed on dialog visibility and the room code, and it captures
        // showRooms. The second is keyed on the room code alone. Both are rebuilt whenever the
        // roomState object reads changed.
        val roomsVisible = showRooms.value as Boolean
        val currentRoom = (roomState.value as RoomState).room
        val roomCode = currentRoom?.code
        val roomStateChanged = composer.changed(roomState)
        var roomEffect = composer.rememberedValue()
        if (roomStateChanged || roomEffect === empty) {
            roomEffect = RoomEffect(showRooms, roomState, null, 3)
            composer.updateRememberedValue(roomEffect)
        }
        EffectHelpers.launchedEffect2(roomsVisible, roomCode, roomEffect as PairCallback, composer)
        val room = (roomState.value as RoomState).room
        val currentCode = room?.code
        val roomStateChangedAgain = composer.changed(roomState)
        var codeEffect = composer.rememberedValue()
        if (roomStateChangedAgain || codeEffect === empty) {
            codeEffect = RoomCodeEffect(roomState, showRooms, null, 1)
            composer.updateRememberedValue(codeEffect)
        }
        EffectHelpers.launchedEffect1(composer, codeEffect as PairCallback, currentCode)
        // Until status is READY, only a status page is shown, receiving status,
        // onNavigateToConnect, the host handle and auth state. The restart group is closed here
        // and the function returns early, registering a restart block when a scope exists. None of
        // the room UI or dialogs below is composed.
        if (status != ready) {
            composer.startReplaceGroup(-647795013)
            Containers.container(
                androidx.compose.foundation.layout.d.c, false,
                ComposableLambdas.rememberLambda(-684412886, StatusScreenContent(status, onNavigateToConnect, host, authState), composer), composer, 390, 2,
            )
            composer.end(false)
            val earlyScope = composer.endRestartGroup()
            if (earlyScope != null) {
                earlyScope.updateScope = FunctionBlock(onNavigateToConnect, changed, 18)
                return
            }
            return
        }
        // An empty group is opened and closed so the ready path also emits a group at this
        // position.
        composer.startReplaceGroup(-652501836)
        composer.end(false)
        val fillSize = androidx.compose.foundation.layout.d.c
        val boxPolicy = BoxSupport.boxPolicy(Alignments.TOP_START, false)
        val boxHash = composer.compoundKeyHash
        val boxLocals = composer.currentLocalMap()
        val boxModifier = ModifierSupport.materialize(composer, fillSize)
        val factory = NodeUpdaters.NODE_FACTORY
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setPolicy = NodeUpdaters.SET_MEASURE_POLICY
        ComposeSupport.set(composer, setPolicy, boxPolicy)
        val setLocals = NodeUpdaters.SET_LOCAL_MAP
        ComposeSupport.set(composer, setLocals, boxLocals)
        val setKeyHash = NodeUpdaters.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != boxHash) {
            ComposeHelpers.updateKeyHash(boxHash, composer, boxHash, setKeyHash)
        }
        val setModifier = NodeUpdaters.SET_MODIFIER
        ComposeSupport.set(composer, setModifier, boxModifier)
        // The body lambda captures every remembered state holder and the collected flows, so it
        // can read and update dialog visibility and field values by itself.
        val screenContent = LinkScreenBody(
            userName, nonProd, coroutineScope, roomState, createName, createPassword, createError, createOption, showCreate, joinCode, joinPassword, showJoin,
            showRooms, linkState, promptValue, sourcesState,
        )
        Containers.container(fillSize, false, ComposableLambdas.rememberLambda(-993532257, screenContent, composer), composer, 390, 2)
        // While the room state is busy, a scrim box with a centred progress indicator is drawn
        // over the body inside the same full-size box.
        if ((roomState.value as RoomState).busy) {
            composer.startReplaceGroup(-1783978099)
            val overlay = androidx.compose.foundation.a_2.b(fillSize, LinkPalette.SCRIM, CommonOps.RECTANGLE)
            val overlayPolicy = BoxSupport.boxPolicy(Alignments.CENTER, false)
            val overlayHash = composer.compoundKeyHash
            val overlayLocals = composer.currentLocalMap()
            val overlayModifier = ModifierSupport.materialize(composer, overlay)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeSupport.set(composer, setPolicy, overlayPolicy)
            ComposeSupport.set(composer, setLocals, overlayLocals)
            if (composer.inserting || composer.rememberedValue() != overlayHash) {
                ComposeHelpers.updateKeyHash(overlayHash, composer, overlayHash, setKeyHash)
            }
            ComposeSupport.set(composer, setModifier, overlayModifier)
            ProgressIndicators.circular(null, LinkPalette.ACCENT, 0.0f, 0L, 0, composer, 48, 29)
            composer.end(true)
        } else {
            composer.startReplaceGroup(-1792599974)
        }
        composer.end(false)
        // This end(true) closes the full-size box. The dialogs below are emitted after it, each
        // only when its state asks for it.
        composer.end(true)
        if (showCreate.value as Boolean) {
            composer.startReplaceGroup(-643527026)
            val name = createName.value as String
            val password = createPassword.value as String
            val optionEnabled = createOption.value as Boolean
            val busy = (roomState.value as RoomState).busy
            val errorRes = createError.value as Int?
            var onNameChange = composer.rememberedValue()
            // The field setters and dismiss handlers are remembered once and never rebuilt,
            // because they capture only state holders that live as long as this screen.
            if (onNameChange === empty) {
                // The name setter also captures createError, making it the only setter here that
                // holds two state holders.
                onNameChange = NameSetter(createName, createError, 1)
                composer.updateRememberedValue(onNameChange)
            }
            var onPasswordChange = composer.rememberedValue()
            if (onPasswordChange === empty) {
                onPasswordChange = StateSetter(createPassword, 27)
                composer.updateRememberedValue(onPasswordChange)
            }
            var onOptionChange = composer.rememberedValue()
            if (onOptionChange === empty) {
                onOptionChange = StateSetter(createOption, 28)
                composer.updateRememberedValue(onOptionChange)
            }
            var onDismiss = composer.rememberedValue()
            if (onDismiss === empty) {
                onDismiss = StateClearer(showCreate, 24)
                composer.updateRememberedValue(onDismiss)
            }
            // Confirm is rebuilt when the scope instance or nonProd changes. It captures the name,
            // password, option and visibility holders, so it reads the current values when
            // pressed.
            val confirmInvalid = composer.changedInstance(coroutineScope) or composer.changedBoolean(nonProd)
            var onConfirm = composer.rememberedValue()
            if (confirmInvalid || onConfirm === empty) {
                onConfirm = CreateRoomAction(coroutineScope, nonProd, createName, createPassword, createOption, showCreate)
                composer.updateRememberedValue(onConfirm)
            }
            // showOption receives nonProd, while the option's value comes from createOption.
            CreateRoomDialog(
                name, password, optionEnabled, nonProd, busy, errorRes, onNameChange as ValueCallback, onPasswordChange as ValueCallback,
                onOptionChange as ValueCallback, onDismiss as () -> Unit, onConfirm as () -> Unit, composer, 920125440,
            )
        } else {
            composer.startReplaceGroup(-652501836)
        }
        composer.end(false)
        if (showJoin.value as Boolean) {
            composer.startReplaceGroup(-642371470)
            val code = joinCode.value as String
            val password = joinPassword.value as String
            val busy = (roomState.value as RoomState).busy
            var onCodeChange = composer.rememberedValue()
            if (onCodeChange === empty) {
                onCodeChange = StateSetter(joinCode, 29)
                composer.updateRememberedValue(onCodeChange)
            }
            var onPasswordChange = composer.rememberedValue()
            if (onPasswordChange === empty) {
                onPasswordChange = StateSetter(joinPassword, 26)
                composer.updateRememberedValue(onPasswordChange)
            }
            var onDismiss = composer.rememberedValue()
            if (onDismiss === empty) {
                onDismiss = StateClearer(showJoin, 19)
                composer.updateRememberedValue(onDismiss)
            }
            val confirmInvalid = composer.changedInstance(coroutineScope)
            var onConfirm = composer.rememberedValue()
            if (confirmInvalid || onConfirm === empty) {
                // The join action captures the code, password and visibility holders, so it reads
                // the current field values when pressed. It is rebuilt only if the scope instance
                // changes.
                onConfirm = JoinRoomAction(coroutineScope, joinCode, joinPassword, showJoin, 4)
                composer.updateRememberedValue(onConfirm)
            }
            JoinRoomDialog(
                code, password, busy, onCodeChange as ValueCallback, onPasswordChange as ValueCallback, onDismiss as () -> Unit, onConfirm as () -> Unit,
                composer, 224256,
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(-652501836)
            composer.end(false)
        }
        // The kick dialog's button calls RoomManager.acknowledgeKick through a remembered bound
        // reference, which is rebuilt only if the controller instance changes.
        if ((roomState.value as RoomState).kicked) {
            composer.startReplaceGroup(-641620278)
            val kickInvalid = composer.changedInstance(roomController)
            var onAcknowledgeKick = composer.rememberedValue()
            if (kickInvalid || onAcknowledgeKick === empty) {
                onAcknowledgeKick = roomController::acknowledgeKick
                composer.updateRememberedValue(onAcknowledgeKick)
            }
            UiComponents.alertDialog(
                onAcknowledgeKick as () -> Unit, SharedSingletons.kickConfirm, null, null, SharedSingletons.kickTitle, null, null, 0L, 0L, 0L, 0L, null,
                composer, 196656, 0, 16348,
            )
        } else {
            composer.startReplaceGroup(-652501836)
        }
        composer.end(false)
        if (showRooms.value as Boolean) {
            composer.startReplaceGroup(-641233460)
            // The rooms dialog gets the current room and device entries from room state. Selecting
            // an item and the item action both run through RoomItemAction on the remembered scope,
            // with different selector values.
            val rooms = (roomState.value as RoomState).roomEntries
            val devices = (roomState.value as RoomState).deviceEntries
            var onDismiss = composer.rememberedValue()
            if (onDismiss === empty) {
                onDismiss = StateClearer(showRooms, 20)
                composer.updateRememberedValue(onDismiss)
            }
            val selectInvalid = composer.changedInstance(coroutineScope)
            var onItemSelected = composer.rememberedValue()
            if (selectInvalid || onItemSelected === empty) {
                onItemSelected = RoomItemAction(coroutineScope, 0)
                composer.updateRememberedValue(onItemSelected)
            }
            var onRequestRemoval = composer.rememberedValue()
            if (onRequestRemoval === empty) {
                // Removal requests are stored as a pair in pendingRemoval, which the confirmation
                // dialog below reads back.
                onRequestRemoval = PendingRemovalBlock(pendingRemoval, 7)
                composer.updateRememberedValue(onRequestRemoval)
            }
            val actionInvalid = composer.changedInstance(coroutineScope)
            var onItemAction = composer.rememberedValue()
            if (actionInvalid || onItemAction === empty) {
                onItemAction = RoomItemAction(coroutineScope, 1)
                composer.updateRememberedValue(onItemAction)
            }
            RoomsDialog(
                rooms, devices, onDismiss as () -> Unit, onItemSelected as ValueCallback, onRequestRemoval as PairCallback, onItemAction as ValueCallback,
                composer, 24960,
            )
        } else {
            composer.startReplaceGroup(-652501836)
        }
        composer.end(false)
        // pendingRemoval holds a MemberInfo and a Boolean flag. A non-null pair shows a
        // confirmation whose title and text depend on the flag, and dismissing it clears the pair.
        val removal = pendingRemoval.value as Pair<*, *>?
        if (removal == null) {
            composer.startReplaceGroup(-640682777)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-640682776)
            val member = removal.first as MemberInfo
            val flag = removal.second as Boolean
            var onDismiss = composer.rememberedValue()
            if (onDismiss === empty) {
                onDismiss = StateClearer(pendingRemoval, 21)
                composer.updateRememberedValue(onDismiss)
            }
            UiComponents.alertDialog(
                onDismiss as () -> Unit, ComposableLambdas.rememberLambda(-1899211877, QuadArgBlock(coroutineScope, pendingRemoval, member, flag), composer), null,
                ComposableLambdas.rememberLambda(-1328940071, PendingRemovalBlock(pendingRemoval, 8), composer),
                ComposableLambdas.rememberLambda(-758668265, RemovalTitle(3, flag), composer),
                ComposableLambdas.rememberLambda(-473532362, RemovalText(3, member, flag), composer), null, 0L, 0L, 0L, 0L, null, composer, 1772598,
                0, 16276,
            )
            composer.end(false)
        }
        // A non-null banReason shows an alert with the reason as its text, and its button calls
        // acknowledgeBan on RoomManager.
        val banReason = (roomState.value as RoomState).banReason
        if (banReason == null) {
            composer.startReplaceGroup(-639732069)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-639732068)
            val banInvalid = composer.changedInstance(roomController)
            var onAcknowledgeBan = composer.rememberedValue()
            if (banInvalid || onAcknowledgeBan === empty) {
                onAcknowledgeBan = roomController::acknowledgeBan
                composer.updateRememberedValue(onAcknowledgeBan)
            }
            UiComponents.alertDialog(
                onAcknowledgeBan as () -> Unit, SharedSingletons.banConfirm, null, null, SharedSingletons.banTitle,
                ComposableLambdas.rememberLambda(-1800329656, TextBlock(banReason, 4), composer), null, 0L, 0L, 0L, 0L, null, composer, 1769520, 0, 16284,
            )
            composer.end(false)
        }
        // A pending prompt string opens TextPromptDialog. The confirm adapter is rebuilt whenever
        // the prompt text changes, and dismissing clears promptValue.
        val prompt = promptValue.value as String?
        if (prompt == null) {
            composer.startReplaceGroup(-639068173)
        } else {
            composer.startReplaceGroup(-639068172)
            var onDismiss = composer.rememberedValue()
            if (onDismiss === empty) {
                onDismiss = StateClearer(promptValue, 22)
                composer.updateRememberedValue(onDismiss)
            }
            val promptChanged = composer.changed(prompt)
            var onConfirm = composer.rememberedValue()
            if (promptChanged || onConfirm === empty) {
                onConfirm = CallbackAdapter(prompt, 8, promptValue)
                composer.updateRememberedValue(onConfirm)
            }
            TextPromptDialog(prompt, onDismiss as () -> Unit, onConfirm as ValueCallback, composer, 48)
        }
        composer.end(false)
    }
    // ?: return skips the restart block when no scope comes back.
    val restartScope = composer.endRestartGroup() ?: return
    restartScope.updateScope = FunctionBlock(onNavigateToConnect, changed, 17)
}

/**
 * Alert with the prompt title, a button that runs onDismiss, and content built from value and
 * onConfirm. onDismiss is never compared, so its slot (bit 4 of mask 0x93) comes only from
 * changed.
 */
@Suppress("FunctionName")
fun TextPromptDialog(value: String, onDismiss: () -> Unit, onConfirm: ValueCallback, composer: ComposerState, changed: Int) {
    composer.startRestartGroup(-947808903)
    if (((changed or (if (composer.changed(value)) 4 else 2) or (if (composer.changedInstance(onConfirm)) 256 else 128)) and 0x93) == 146 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        UiComponents.alertDialog(
            onDismiss, ComposableLambdas.rememberLambda(-2043806159, FunctionBlock(20, onDismiss), composer), null, null, SharedSingletons.promptTitle,
            ComposableLambdas.rememberLambda(789232012, PairBlock(onConfirm, 15, value), composer), null, 0L, 0L, 0L, 0L, null, composer, 1769526, 0, 16284,
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope = ThreeArgRestart(value, onDismiss, onConfirm, changed, 6)
    }
}

/** Packs a text range into one long: start in the high 32 bits, end in the low 32 bits. */
fun packRange(start: Int, end: Int): Long {
    // Example: start 2 and end 5 give 0x0000000200000005. Masking end keeps it out of the high
    // half, and the shift places start above it.
    if (start >= 0) {
        if (end >= 0) {
            return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
        }
        // A negative index is passed to Failures.requireRange together with the pieces of the
        // error message, and 0L is returned if that call returns.
        Failures.requireRange(start, end, 93, ", end: ", "end cannot be negative. [start: ")
        return 0L
    }
    Failures.requireRange(start, end, 93, ", end: ", "start cannot be negative. [start: ")
    return 0L
}

/**
 * Returns a new array two longer, with key at index and value at index + 1; elements from index
 * onward move up by two. Example: [a, b, c, d] with index 2 becomes [a, b, key, value, c, d].
 * index must lie in 0..keys.size, and the input array is left as it was.
 */
fun insertPair(keys: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
    val result = arrayOfNulls<Any?>(keys.size + 2)
    keys.copyInto(result, endIndex = index)
    keys.copyInto(result, destinationOffset = index + 2, startIndex = index, endIndex = keys.size)
    result[index] = key
    result[index + 1] = value
    return result
}

/**
 * Returns a new array two shorter, without the entries at index and index + 1. For example [a, b,
 * k, v, c, d] at index 2 gives [a, b, c, d]. index + 2 must not exceed keys.size.
 */
fun removePair(index: Int, keys: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any?>(keys.size - 2)
    keys.copyInto(result, endIndex = index)
    keys.copyInto(result, destinationOffset = index, startIndex = index + 2, endIndex = keys.size)
    return result
}

/**
 * Removes one element the same way: [a, b, c] at index 1 gives [a, c]. An empty array has no valid
 * index, since the new size would be -1.
 */
fun removeAt(index: Int, keys: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any?>(keys.size - 1)
    keys.copyInto(result, endIndex = index)
    keys.copyInto(result, destinationOffset = index, startIndex = index + 1, endIndex = keys.size)
    return result
}

/**
 * Reports the whole text to the input method as a full snapshot rather than a partial change.
 * startOffset is 0, partialStartOffset is -1, the value ExtractedText uses for full text, and
 * partialEndOffset is the text length.
 */
fun toExtractedText(value: EditState): ExtractedText {
    val extracted = ExtractedText()
    val text = value.annotatedText.text
    extracted.text = text
    extracted.startOffset = 0
    extracted.partialEndOffset = text.length
    extracted.partialStartOffset = -1
    val selection = value.selection
    // min and max order the selection, so a backward selection from 7 to 3 is reported as start 3
    // and end 7.
    extracted.selectionStart = TextRanges.min(selection)
    extracted.selectionEnd = TextRanges.max(selection)
    // Single-line content is flagged so the IME does not offer line breaks.
    extracted.flags = if (!value.annotatedText.text.contains('\n')) 1 else 0
    return extracted
}

/**
 * Converts a raw response into NetResponse, keeping the code, both timestamps and the raw object
 * itself. Headers are grouped by name lowercased with Locale.ROOT, with values in arrival order.
 * "Set-Cookie: a" and "set-cookie: b" become one key "set-cookie" mapped to [a, b]. Each header
 * entry must be a Pair of two Strings.
 */
fun toRequestHolder(request: NetRawResponse): NetResponse {
    val code = request.code
    val sentAt = request.sentAtMillis
    val receivedAt = request.receivedAtMillis
    val headerMap = request.headers
        .groupBy({ ((it as Pair<*, *>).first as String).lowercase(Locale.ROOT) }, { (it as Pair<*, *>).second as String })
    // The grouped map is wrapped through Maps.readOnlyCopy before it goes into HeaderMap.
    val headers = HeaderMap(Maps.readOnlyCopy(headerMap))
    // A missing body stays null; otherwise its source is wrapped in a BodySource.
    val body = request.body?.source()?.let { source -> BodySource(source) }
    return NetResponse(code, sentAt, receivedAt, headers, body, request)
}
