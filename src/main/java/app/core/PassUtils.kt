/*
 * Gathers unrelated helpers in one object: argument and index checks with formatted messages,
 * numeric clamping, range building, Compose remember and state helpers, flow-to-state collection,
 * and the composables of the pass purchase screen. The index checks build their messages through
 * formatTemplate, which renders each argument with safeToString, so a throwing toString cannot
 * abort a message. The composables share one pattern: open a restart group, skip when the composer
 * reports no parameter change, otherwise emit content, and hand a restart lambda the same
 * arguments when a recompose scope is returned. Remembered values are read and written slot by
 * slot, so the order of rememberedValue calls in each function must stay fixed. The purchase
 * screen reads its stores and view-model flows through rememberFlowValue, which turns each flow
 * into a snapshot state.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.View
import androidx.compose.ui.node.NodeCoordinator
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.segaiteam.sync.R
import java.util.LinkedHashMap
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.isActive

/**
 * The two icon fields are the only state the object holds itself.
 */
object PassUtils {

    /**
     * getPersonIcon fills this on its first call, and later calls return it instead of rebuilding
     * the path.
     */
    var cachedPersonIcon: IconVector? = null
    var defaultIcon: IconVector? = null

    // Unicode punctuation categories: dash, start, end, connector, other, initial and final quote.
    fun isPunctuation(codePoint: Int): Boolean {
        val type = Character.getType(codePoint)
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
    }

    /**
     * Tells whether the start or end selection handle lies inside the visible part of the text
     * layout, in root coordinates. The visible rectangle is found in local space, its top-left and
     * bottom-right corners are mapped to root separately and recombined, and the handle is
     * compared inclusively on both axes, so a handle exactly on an edge counts as inside. No
     * layout holder or no coordinates yields false.
     */
    fun isOffsetInBounds(textState: TextState, isStartHandle: Boolean): Boolean {
        val layoutHolder = textState.layoutHolder
        if (layoutHolder != null) {
            val coordinates = layoutHolder.coordinates()
            if (coordinates != null) {
                val visible = CoordinateBounds.visibleBounds(coordinates)
                val rootBounds = RectFactory.fromCorners(
                    coordinates.localToRoot(CommonOps.packOffset(visible.left, visible.top)),
                    coordinates.localToRoot(CommonOps.packOffset(visible.right, visible.bottom))
                )
                val position = textState.handlePosition(isStartHandle)
                val left = rootBounds.left
                val right = rootBounds.right
                // The handle position arrives as one packed value; x and y are unpacked from it
                // before comparing.
                val x = PackedOffset.getX(position)
                if (left <= x && x <= right) {
                    val top = rootBounds.top
                    val bottom = rootBounds.bottom
                    val y = PackedOffset.getY(position)
                    if (top <= y && y <= bottom) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /** LaunchedEffect(key1, key2, block), as BorderIndication runs its ripple effect. */
    @JvmStatic
    fun launchedEffect(key1: Any?, key2: Any?, block: Any?, composer: ComposerState) =
        ComposeRuntime.launchedEffect(composer, block, key1, key2)

    @JvmStatic
    fun createMutableState(value: Any?, policy: Equivalence?): SnapshotMutableState {
        return SnapshotMutableState(value, policy)
    }

    // Remembers a state once and refreshes its value on every call.
    fun rememberMutableState(value: Any?, composer: ComposerState): SnapshotMutableState {
        var remembered = composer.rememberedValue()
        if (remembered === ComposerSentinels.EMPTY) {
            remembered = createMutableState(value, StructuralEquivalence.INSTANCE)
            composer.updateRememberedValue(remembered)
        }
        val state = remembered as SnapshotMutableState
        state.value = value
        return state
    }

    /**
     * Asks the nearest bring-into-view parent among the node's ancestors to bring the given
     * rectangle of this node into view; when no ancestor is found, a DefaultBringIntoViewParent
     * built on the node is used. A detached node returns at once without any call.
     */
    suspend fun bringIntoView(node: FocusNode, rect: FloatRect) {
        if ((node as ModifierNode).node.isAttached) {
            val coordinator: NodeCoordinator = UiKit.requireCoordinator(node)
            val parent: BringIntoViewParent?
            if (!node.node.isAttached) {
                parent = null
            } else {
                val found = NodeTraversal.findAncestor(node, BringIntoViewKeys.PARENT) as BringIntoViewParent?
                parent = found ?: DefaultBringIntoViewParent(node)
            }
            // The rectangle is handed over inside a RectSupplier together with the node's
            // coordinator rather than as a plain value.
            parent?.bringChildIntoView(coordinator, RectSupplier(rect, 22, coordinator))
        }
    }

    fun createSuspendAction(block: () -> Unit): SuspendActionHolder {
        val action = SuspendActionLambda(block, null)
        return SuspendActionHolder(29, action)
    }

    /**
     * Returns a progression with the same first and last bounds as range but a new step size,
     * keeping the original direction. For example 10 downTo 1 with step 3 builds
     * fromClosedRange(10, 1, -3), which is 10, 7, 4, 1; 1..10 with step 3 gives 1, 4, 7, 10. A
     * step of zero or below throws through requirePositiveStep before anything else.
     */
    fun withStep(range: IntProgression, step: Int): IntProgression {
        requirePositiveStep(step > 0, step)
        val first = range.first
        val last = range.last
        // A range whose step is not positive counts as descending, so the new step is negated to
        // keep walking downward.
        val newStep = if (range.step <= 0) -step else step
        return IntProgression.fromClosedRange(first, last, newStep)
    }

    @JvmStatic
    fun rangeUntil(start: Int, endExclusive: Int): IntRange {
        // endExclusive - 1 would overflow to Int.MAX_VALUE for Int.MIN_VALUE, so that case returns
        // the empty range. rangeUntil(0, 3) gives 0..2, and rangeUntil(3, 3) gives 3..2, which is
        // empty.
        if (endExclusive <= Int.MIN_VALUE) {
            return IntRange.EMPTY
        }
        return IntRange(start, endExclusive - 1)
    }

    // Replaces each "%s" with the next argument; leftover arguments are appended in brackets.
    fun formatTemplate(template: String, vararg args: Any?): String {
        val argCount = args.size
        val templateLength = template.length
        // The capacity guesses 16 characters per argument; the builder grows past it when needed.
        val builder = StringBuilder(templateLength + argCount * 16)
        var argIndex = 0
        var start = 0
        // Each pass copies the text up to the next %s, then the rendered argument, and resumes
        // after the two placeholder characters. The loop stops when arguments run out or no
        // placeholder remains, so extra placeholders stay literal: formatTemplate("%s or %s", 1)
        // gives "1 or %s", while formatTemplate("x=%s", 1, 2) gives "x=1 [2]".
        while (argIndex < args.size) {
            val placeholder = template.indexOf("%s", start)
            if (placeholder == -1) {
                break
            }
            builder.append(template, start, placeholder)
            builder.append(safeToString(args[argIndex]))
            start = placeholder + 2
            argIndex++
        }
        // The tail after the last substituted placeholder is copied whichever way the loop ended.
        builder.append(template, start, template.length)
        if (argIndex < args.size) {
            // The first leftover argument is preceded by " [", each later one by ", ".
            var separator = " ["
            while (argIndex < args.size) {
                builder.append(separator)
                builder.append(safeToString(args[argIndex]))
                argIndex++
                separator = ", "
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /**
     * Checks a map entry for nulls. With both parts set it returns without any call; otherwise it
     * passes io.sentry.t1.i a message naming the null part. The key is tested first, so an entry
     * with both parts null reports "null key in entry: null=null".
     */
    fun checkEntryNotNull(key: Any?, value: Any?) {
        if (key != null) {
            if (value != null) {
                return
            }
            io.sentry.t1.i("null value in entry: " + key.toString() + "=null")
            return
        }
        io.sentry.t1.i("null key in entry: null=$value")
    }

    /**
     * Renders any object as text without letting a failing toString propagate. null becomes
     * "null". When toString throws an Exception, the failure is logged at WARNING level and the
     * result names the object by class and identity hash plus the exception class, for example
     * "<Foo@1b6d3586 threw java.lang.IllegalStateException>". Only Exception subclasses are
     * caught; an Error from toString still propagates.
     */
    fun safeToString(obj: Any?): String {
        if (obj == null) {
            return "null"
        }
        try {
            return obj.toString()
        } catch (e: Exception) {
            val name = obj.javaClass.name
            val hash = Integer.toHexString(System.identityHashCode(obj))
            val nameLength = name.length
            val hashLength = hash.toString().length
            // identityHashCode and the class name do not call the object's own methods, so
            // building this id cannot fail the way toString did.
            val objectId = StringBuilder(nameLength + 1 + hashLength).append(name).append("@").append(hash).toString()
            Logger.getLogger("com.google.common.base.Strings")
                .logp(
                    Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                    "Exception during lenientFormat for $objectId", e
                )
            val exceptionName = e.javaClass.name
            // The extra 8 plus 1 covers the nine fixed characters of "<", " threw " and ">".
            val capacity = objectId.length + 8
            val exceptionNameLength = exceptionName.length
            val builder = StringBuilder(capacity + exceptionNameLength + 1)
            builder.append("<").append(objectId).append(" threw ").append(exceptionName)
            return builder.append(">").toString()
        }
    }

    fun ShowPassStatus(
        status: SubscriptionState,
        isBusy: Boolean,
        onClose: () -> Unit,
        onAction: () -> Unit,
        composer: ComposerState,
        changed: Int
    ) {
        // The number passed is this group's key; each composable here uses its own.
        composer.startRestartGroup(968150909)
        // Each parameter contributes one bit: 4, 32, 256 or 2048 when the composer sees it
        // changed, 2, 16, 128 or 1024 when not, merged with the caller's changed flags. Masking
        // with 0x493 and comparing with 1170 (0x492) holds only when all four "unchanged" bits are
        // set and the lowest bit is clear, for example changed = 0 with all four arguments equal
        // to the last call; only then, and only while the composer is skipping, is the body
        // skipped.
        if ((((if (composer.changedInt(status.ordinal)) 4 else 2) or changed
                    or (if (composer.changedBoolean(isBusy)) 32 else 16)
                    or (if (composer.changedInstance(onClose)) 256 else 128)
                    or (if (composer.changedInstance(onAction)) 2048 else 1024)) and 0x493) == 1170 && composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
        } else {
            // The body is a padded content box whose content lambda, PassStatusLambda, receives
            // all four arguments.
            UiHelpers.contentBox(
                ComposeInternals.withOuterPadding(ComposeInternals.withInnerPadding(androidx.compose.foundation.layout.d.c)),
                null,
                LambdaFactory.rememberComposableLambda(74015187, PassStatusLambda(status, isBusy, onClose, onAction, 1), composer),
                composer, 3072
            )
        }
        // endRestartGroup may return null, and then no restart lambda is registered; otherwise the
        // lambda is given the arguments and the caller's changed flags.
        val recomposeScope = composer.endRestartGroup()
        if (recomposeScope != null) {
            recomposeScope.onUpdate = ShowPassStatusRestart(status, isBusy, onClose, onAction, changed)
        }
    }

    /**
     * Draws the header of the link screen: a column spaced by 16 and centered horizontally,
     * holding a circular badge with the link icon and the link title below it. With no parameters
     * to compare, only changed == 0 together with a skipping composer skips the body.
     */
    fun LinkTitleSection(changed: Int, composer: ComposerState) {
        composer.startRestartGroup(233352933)
        if (changed == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val horizontalAlignment = Alignments.centerHorizontally
            // The column and box nodes are emitted by hand in one fixed sequence: open a reusable
            // node, create it when inserting or reuse the existing one, push measure policy, local
            // map, compound key hash and modifier, and close it with endGroup(true) after its
            // children.
            val columnPolicy = ColumnLayout.measurePolicy(
                Spacing(16.0f, true, NodeSetter.CENTER_ALIGN), horizontalAlignment, composer, 54
            )
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentLocalMap()
            val root = EmptyModifier.INSTANCE
            val columnModifier = ModifierMaterializer.materialize(composer, root)
            val constructor = NodeOps.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            ComposeInternals.updateNode(composer, setMeasurePolicy, columnPolicy)
            val setLocalMap = NodeOps.setLocalMap
            ComposeInternals.updateNode(composer, setLocalMap, columnLocals)
            val setKeyHash = NodeOps.setCompositeKeyHash
            // The key hash is written only on insertion or when the remembered one differs, so an
            // unchanged node skips that update.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposeSupport.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            ComposeInternals.updateNode(composer, setModifier, columnModifier)
            // The badge modifier starts from the same empty root as the column and is clipped to
            // Shapes.circle before Palette.iconBackground and Shapes.rectangle are applied.
            val boxModifier = androidx.compose.foundation.a_2.b(
                UiKit.clip(androidx.compose.foundation.layout.d.i(root, 80.0f), Shapes.circle),
                Palette.iconBackground, Shapes.rectangle
            )
            // Alignments.center places the icon in the middle of the badge.
            val boxPolicy = BoxLayout.measurePolicy(Alignments.center, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentLocalMap()
            val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposeInternals.updateNode(composer, setMeasurePolicy, boxPolicy)
            ComposeInternals.updateNode(composer, setLocalMap, boxLocals)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                ComposeSupport.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            ComposeInternals.updateNode(composer, setModifier, boxMaterialized)
            IconView.Icon(
                UiResources.painterResource(R.drawable.icon_nornerix_link_outline, 0, composer), null,
                androidx.compose.foundation.layout.d.i(root, 36.0f), Palette.accent, composer, 3504
            )
            // This endGroup closes the box node; the second one after the title closes the column,
            // so the title is a sibling of the badge inside the column.
            composer.endGroup(true)
            val title = ResourceStrings.stringResource(R.string.nornerix_link_title, composer)
            val titleStyle = TypographyTokens.titleStyle(composer)
            Texts.text(
                title, null, Palette.textPrimary, 0L, null, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0,
                titleStyle, composer, 384, 1572864, 65018
            )
            composer.endGroup(true)
        }
        val recomposeScope = composer.endRestartGroup()
        if (recomposeScope != null) {
            recomposeScope.onUpdate = IntRestartLambda(changed, 1)
        }
    }

    /**
     * Composes the pass purchase screen: it gathers entitlement, trials, store, catalog, account
     * link and view-model state, derives plan availability, a busy flag and a subscription status,
     * starts the effects that react to link, purchase and auto-purchase changes, and draws the
     * screen, any active dialog and an error alert. Remembered slots are consumed in a fixed
     * order, so adding or removing a remember call here shifts every later slot.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun PassPurchaseScreen(
        onClose: () -> Unit,
        onDone: (() -> Unit)?,
        composer: ComposerState,
        changed: Int,
        defaults: Int
    ) {
        val structural = StructuralEquivalence.INSTANCE
        composer.startRestartGroup(-222140564)
        val onDoneResolved: (() -> Unit)?
        if (((changed or (if (composer.changedInstance(onClose)) 4 else 2)) and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            // When skipped, onDone stays as the caller passed it, and the restart lambda gets it
            // unchanged.
            onDoneResolved = onDone
        } else {
            val empty = ComposerSentinels.EMPTY
            // Bit 2 of defaults means onDone was left out; a DefaultCallbacks instance is
            // remembered once and used in its place.
            if ((defaults and 2) != 0) {
                var defaultCallback = composer.rememberedValue()
                if (defaultCallback === empty) {
                    defaultCallback = DefaultCallbacks(24)
                    composer.updateRememberedValue(defaultCallback)
                }
                onDoneResolved = defaultCallback as () -> Unit
            } else {
                onDoneResolved = onDone
            }
            val context = composer.consume(HostLocals.LOCAL_CONTEXT) as Context
            // as? yields null whenever the host context is not itself an Activity instance, so
            // activity can be null here.
            val activity = context as? Activity
            val entitlement = rememberFlowValue(EntitlementManager.holder, composer)
            val trials = rememberFlowValue(TrialStore.shared.remainingTrials, composer)
            val purchase = rememberFlowValue(PassStore.state, composer)
            val catalog = rememberFlowValue(PassStore.offerings, composer)
            // The products are refreshed as the screen shows them, unless they are loading (ConfigLoader 1).
            val loadProducts: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { ConfigLoader(1, context, catalog).run() }
            // Keyed on Unit, a key that never changes, this effect starts once when the screen
            // enters composition and is not restarted by later recompositions.
            Effects.LaunchedEffect2(Unit, null, loadProducts, composer)
            val link = rememberFlowValue(ApiClient.stateView, composer)
            val linkDetails = rememberFlowValue(AccountLink.linkDetails, composer)
            composer.startReplaceableGroup(1729797275)
            val owner = ViewModelStoreLocal.currentViewModelStoreOwner(composer)
            // Without a ViewModelStoreOwner the view model cannot be obtained, so an illegal state
            // is reported and composing stops here.
            if (owner == null) {
                Failures.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                return
            }
            // Owners that supply default creation extras pass them on; any other owner gets
            // CreationExtras.Empty.
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            // The fixed key lets repeated compositions under the same owner get the same
            // PassAuthViewModel.
            val viewModelBase = ViewModelKeyHelper.viewModel(
                ClassRefs.of(PassAuthViewModel::class.java), owner, "pass-purchase-auth", extras, composer
            )
            composer.endGroup(false)
            val viewModel = viewModelBase as PassAuthViewModel
            val dialog = rememberFlowValue(viewModel.activeDialog, composer)
            val progress = rememberFlowValue(viewModel.loadingState, composer)
            val autoPurchase = rememberFlowValue(viewModel.autoPurchase, composer)
            val selectedPlan = rememberFlowValue(viewModel.selectedPlan, composer)
            val pendingPlan = rememberFlowValue(viewModel.pendingPlan, composer)
            val retry = rememberFlowValue(viewModel.retryState, composer)
            val rememberedScope = composer.rememberedValue()
            val coroutineScope = ((if (rememberedScope === empty) {
                ScopeLoader.createCompositionScope(ComposeLambdaHelpers.compositionContext(composer), composer)
            } else {
                rememberedScope
            }) as ScopeHolder).scope
            val hostState = ResourceUi.rememberHostState(composer)
            // Two screen-local states follow: busy starts false and errorMessage starts null; a
            // non-null errorMessage shows the alert at the end of this function.
            var busyValue = composer.rememberedValue()
            if (busyValue === empty) {
                busyValue = createMutableState(false, structural)
                composer.updateRememberedValue(busyValue)
            }
            val busy = busyValue as SnapshotMutableState
            var errorValue = composer.rememberedValue()
            if (errorValue === empty) {
                errorValue = createMutableState(null, structural)
                composer.updateRememberedValue(errorValue)
            }
            val errorMessage = errorValue as SnapshotMutableState
            val noInputs = arrayOf<Any>()
            var initializer = composer.rememberedValue()
            if (initializer === empty) {
                initializer = StateInitializer(9)
                composer.updateRememberedValue(initializer)
            }
            // rememberSaveable gets an empty input array, so no input change resets savedState.
            val savedState = RememberHelpers.rememberSaveable(
                noInputs, null, initializer as () -> Any?, composer, 0, 6
            ) as SnapshotMutableState
            val catalogState = catalog.value as CatalogState
            val plans = catalogState.plans as Map<*, *>
            val status = catalogState.failure
            // Plans count as unavailable when the store or the configuration failed, or when plans
            // failed and none came back; PLAN_UNAVAILABLE with some plans still lets those plans
            // show. For example STORE_UNAVAILABLE with three plans gives unavailable, while
            // PLAN_UNAVAILABLE with two plans does not.
            val unavailable: Boolean
            if (status != CatalogStatus.STORE_UNAVAILABLE && status != CatalogStatus.CONFIGURATION
                && (status != CatalogStatus.PLAN_UNAVAILABLE || !plans.isEmpty())
            ) {
                unavailable = false
            } else {
                unavailable = true
            }
            val availablePlans: Set<*>
            if (unavailable) {
                availablePlans = emptySet<Any?>()
            } else {
                // A LinkedHashMap keeps insertion order, so availablePlans lists the purchasable
                // keys in the catalog's order; offers that are not purchasable are dropped.
                val map = LinkedHashMap<Any?, Any?>()
                for (entry in plans.entries) {
                    val offer = entry.value as PassOffer
                    if (offer.purchasable) {
                        map.put(entry.key, entry.value)
                    }
                }
                availablePlans = map.keys
            }
            val availability = PassConfig(availablePlans, unavailable)
            val linkSupported = AccountLink.isSupported()
            val isBusy: Boolean
            // The screen is busy while a local action runs, the store state is changing or the
            // account link is loading; any one of them is enough.
            if (!(busy.value as Boolean) && !(purchase.value as StoreConfigState).changing
                && !(link.value as AuthState).loading
            ) {
                isBusy = false
            } else {
                isBusy = true
            }
            // Without a link session the entitlement store is ignored and a fresh EntitlementState
            // is used.
            val entitlementState = if ((link.value as AuthState).session == null) {
                EntitlementState()
            } else {
                entitlement.value as EntitlementState
            }
            val active = entitlementState.active
            val checking = entitlementState.loading
            val trialEligible = entitlementState.trialEligible
            val error = entitlementState.error
            val remainingTrials = (trials.value as Number).toInt()
            // Status order: Active wins; while loading it stays Checking; otherwise an error gives
            // Unavailable, and trial eligibility gives TrialAvailable with trials left or
            // TrialExhausted at zero or below. An ineligible account without error also stays
            // Checking. For example active false, loading false, error null, trialEligible true
            // and 0 trials gives TrialExhausted.
            var subscription: SubscriptionState
            if (active) {
                subscription = SubscriptionState.Active
            } else {
                subscription = SubscriptionState.Checking
                if (!checking) {
                    if (error != null) {
                        subscription = SubscriptionState.Unavailable
                    } else if (trialEligible) {
                        subscription = if (remainingTrials > 0) SubscriptionState.TrialAvailable else SubscriptionState.TrialExhausted
                    }
                }
            }
            val linkUser = (link.value as AuthState).user
            val linkUserId = linkUser?.id
            val linkLoading: Boolean? = (link.value as AuthState).loading
            val details = linkDetails.value
            // Each effect block is rebuilt only when the states or instances it captures change;
            // the LaunchedEffect keys decide when it runs again.
            val detailsChanged = composer.changedInstance(viewModel) or composer.changed(linkDetails)
            var detailsEffect = composer.rememberedValue()
            if (detailsChanged || detailsEffect === empty) {
                detailsEffect = ViewModelEffect(viewModel, linkDetails, null, 11)
                composer.updateRememberedValue(detailsEffect)
            }
            // Restarts whenever the linked user id, the link loading flag or the link details
            // change.
            Effects.LaunchedEffect3(linkUserId, linkLoading, details, detailsEffect as SuspendLambda2, composer)
            val purchaseUser = (link.value as AuthState).user
            val purchaseUserId = purchaseUser?.id
            val owned = (purchase.value as StoreConfigState).owned
            val pending = (purchase.value as StoreConfigState).pending
            val purchaseChanged = composer.changed(purchase) or composer.changedInstance(context)
            var purchaseEffect = composer.rememberedValue()
            if (purchaseChanged || purchaseEffect === empty) {
                purchaseEffect = ContextEffect(context, purchase, null, 1)
                composer.updateRememberedValue(purchaseEffect)
            }
            // Restarts whenever the user id or the owned or pending purchase values change.
            Effects.LaunchedEffect3(purchaseUserId, owned, pending, purchaseEffect as SuspendLambda2, composer)
            val autoPurchaseValue = autoPurchase.value as Boolean
            val catalogUpdatedAt = (catalog.value as CatalogState).revision
            val ownedNow = (purchase.value as StoreConfigState).owned
            val autoChanged = composer.changed(autoPurchase) or composer.changed(purchase) or composer.changed(catalog) or
                    composer.changed(retry) or composer.changed(pendingPlan) or composer.changed(progress) or
                    composer.changedInstance(context) or composer.changedInstance(viewModel)
            var autoEffect = composer.rememberedValue()
            if (autoChanged || autoEffect === empty) {
                autoEffect = AutoPurchaseEffect(
                    autoPurchase, purchase, catalog, retry, pendingPlan, progress, context, viewModel, errorMessage, null
                )
                composer.updateRememberedValue(autoEffect)
            }
            // Keyed on the auto-purchase flag, the catalog revision and the owned value; the block
            // also receives errorMessage, the state that drives the alert below.
            Effects.LaunchedEffect3(autoPurchaseValue, catalogUpdatedAt, ownedNow, autoEffect as SuspendLambda2, composer)
            val activityChanged = composer.changedInstance(activity) or composer.changedInstance(viewModel)
            var binding = composer.rememberedValue()
            if (activityChanged || binding === empty) {
                binding = ActivityBinding(activity, 9, viewModel)
                composer.updateRememberedValue(binding)
            }
            // The binding holds the activity and the view model; it is rebuilt when either
            // instance changes, and the effect is keyed on the activity.
            Effects.DisposableEffect(activity, binding as DisposableBlock, composer)
            // The link notice needs a session, no open dialog, a link that is not loading and a
            // session that is not expired.
            val showLinkNotice = (link.value as AuthState).session != null && dialog.value == null &&
                    !(link.value as AuthState).loading && !(link.value as AuthState).isExpired()
            val noticeUser = (link.value as AuthState).user
            UiHelpers.linkNotice(showLinkNotice, noticeUser?.id, composer, 0)
            // The screen body receives every derived value together with the raw states.
            Screens.ScreenContainer(
                androidx.compose.foundation.layout.d.c,
                LambdaFactory.rememberComposableLambda(
                    1465838507,
                    PassScreen(
                        viewModel, onClose, availability, linkSupported, isBusy, activity, coroutineScope, context,
                        savedState, hostState, entitlementState, subscription, link, trials, catalog, autoPurchase,
                        selectedPlan, purchase, progress, entitlement, busy, errorMessage
                    ),
                    composer
                ),
                composer, 54, 0
            )
            val currentDialog = dialog.value as PassDialog?
            if (currentDialog == null) {
                // The two branches use distinct replace-group keys, so switching between dialog
                // and no dialog replaces the group instead of reusing its slots.
                composer.startReplaceGroup(766556495)
            } else {
                composer.startReplaceGroup(766556496)
                PassDialogs.Show(currentDialog, viewModel, composer, 0)
            }
            composer.endGroup(false)
            ResourceUi.HostView(hostState, composer, 0)
            if (errorMessage.value as String? != null) {
                composer.startReplaceGroup(1271656823)
                var dismiss = composer.rememberedValue()
                // StateResetter is remembered once and, as the dismiss action, receives the
                // errorMessage state.
                if (dismiss === empty) {
                    dismiss = StateResetter(errorMessage, 28)
                    composer.updateRememberedValue(dismiss)
                }
                UiKit.AlertDialog(
                    dismiss as () -> Unit,
                    LambdaFactory.rememberComposableLambda(1341233529, PassScreenError(errorMessage, 9), composer),
                    null, null, DialogParts.icon,
                    LambdaFactory.rememberComposableLambda(-2045067522, PassScreenError(errorMessage, 10), composer),
                    null, 0L, 0L, 0L, 0L, null, composer, 1769526, 0, 16284
                )
            } else {
                composer.startReplaceGroup(753244662)
            }
            composer.endGroup(false)
        }
        val recomposeScope = composer.endRestartGroup()
        if (recomposeScope != null) {
            recomposeScope.onUpdate = PassPurchaseScreenRestart(onClose, onDoneResolved, changed, defaults)
        }
    }

    /**
     * Composes one text selection handle and wires its dragging: a drag observer and an offset
     * source are remembered per textState and handle side, the pointer block is rebuilt when the
     * observer changes, and all of them feed SelectionHandles.Handle together with whether the
     * selection is collapsed.
     */
    fun TogglePanel(
        isStartHandle: Boolean,
        direction: TextDirectionKind,
        textState: TextState,
        composer: ComposerState,
        changed: Int
    ) {
        composer.startRestartGroup(-1344558920)
        var dirty: Int
        // changed holds three bits per parameter; when the caller's bits for a parameter are zero
        // the composer is asked, giving 4 for changed or 2 for unchanged (32 or 16 and 256 or 128
        // for the next two).
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedBoolean(isStartHandle)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(direction)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(textState)) 256 else 128)
        }
        // 0x93 keeps the three "unchanged" bits and the lowest bit; 146 (0x92) means every
        // parameter is known unchanged.
        if ((dirty and 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // startBits == 4 means isStartHandle was reported changed, which forces the observer
            // and source to be rebuilt even when textState is the same.
            val startBits = dirty and 0xe
            val observerChanged = (startBits == 4) or composer.changed(textState)
            var observer = composer.rememberedValue()
            val empty = ComposerSentinels.EMPTY
            if (observerChanged || observer === empty) {
                observer = ToggleCallbackHolder(textState, isStartHandle)
                composer.updateRememberedValue(observer)
            }
            val dragObserver = observer as DragObserver
            val sourceChanged = composer.changedInstance(textState) or (startBits == 4)
            var source = composer.rememberedValue()
            if (sourceChanged || source === empty) {
                source = ToggleCallbackHolder2(textState, isStartHandle)
                composer.updateRememberedValue(source)
            }
            val offsetSource = source as OffsetSource
            // Whether the selection is collapsed is read fresh each composition and is not cached
            // with the callbacks.
            val collapsed = TextRanges.isCollapsed(textState.currentValue().selection)
            val blockChanged = composer.changedInstance(dragObserver)
            var block = composer.rememberedValue()
            if (blockChanged || block === empty) {
                block = PointerBlock(16, null, dragObserver)
                composer.updateRememberedValue(block)
            }
            val pointerBlock = block as SuspendLambda2
            // (dirty shl 3) and 0x3f0 moves the isStartHandle and direction bits up one parameter,
            // matching their places as second and third arguments of Handle, and drops the
            // textState bits.
            SelectionHandles.Handle(
                offsetSource, isStartHandle, direction, collapsed, 0L,
                PointerInput.pointerInput(EmptyModifier.INSTANCE, dragObserver, pointerBlock),
                composer, (dirty shl 3) and 0x3f0
            )
        }
        val recomposeScope = composer.endRestartGroup()
        if (recomposeScope != null) {
            recomposeScope.onUpdate = TogglePanelRestart(isStartHandle, direction, textState, changed)
        }
    }

    /**
     * Turns a store result into the message shown to the user by writing it into message; branches
     * are tried top to bottom. A success first syncs the purchase with EntitlementManager:
     * unconfirmed gives the processing text, confirmed with an active cached entitlement gives
     * ready, confirmed without one gives required. A result matching no branch throws
     * NoWhenBranchMatchedException.
     */
    suspend fun handlePurchaseResult(context: Context, message: SnapshotMutableState, result: StoreResult) {
        when {
            result is SuccessResult -> {
                val confirmed = EntitlementManager.syncPurchases(result.purchase, 8)
                val resId = if (!confirmed) {
                    R.string.pass_processing
                } else if (EntitlementManager.isCachedActive()) {
                    R.string.pass_ready
                } else {
                    R.string.pass_required
                }
                message.value = context.getString(resId)
            }
            result == StoreStatus.PriceChanged -> message.value = context.getString(R.string.pass_price_changed)
            // A cancelled purchase leaves the message unchanged.
            result == StoreStatus.Cancelled -> {}
            result == StoreStatus.Pending -> message.value = context.getString(R.string.pass_pending)
            result == PurchaseOutcomes.NOTHING_TO_RESTORE -> message.value = context.getString(R.string.pass_nothing_to_restore)
            // MessageResult and ErrorResult both map to the unavailable text; their contents are
            // not shown.
            result is MessageResult -> message.value = context.getString(R.string.pass_unavailable)
            result is ErrorResult -> message.value = context.getString(R.string.pass_unavailable)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Builds the message for an out-of-range position index; callers pass only an index already
     * found invalid, since a non-negative index with a non-negative size always gets the
     * greater-than text. For example (5, 3, "index") gives "index (5) must not be greater than
     * size (3)". A negative size goes to illegalArgument, and null is returned.
     */
    fun positionIndexMessage(index: Int, size: Int, description: String): String? {
        if (index < 0) {
            return formatTemplate("%s (%s) must not be negative", description, index)
        }
        if (size >= 0) {
            return formatTemplate("%s (%s) must not be greater than size (%s)", description, index, size)
        }
        Failures.illegalArgument("negative size: " + size)
        return null
    }

    /**
     * When condition is false, value fills the template's first %s and the result goes to
     * Failures.illegalArgument.
     */
    fun requireCondition(condition: Boolean, template: String, value: Long) {
        if (condition) {
            return
        }
        Failures.illegalArgument(formatTemplate(template, value))
    }

    /**
     * Accepts indexes 0 until size. Index 3 with size 3 throws IndexOutOfBoundsException with
     * "index (3) must be less than size (3)", and index -1 gives "index (-1) must not be
     * negative"; a negative size with a non-negative index goes to illegalArgument instead.
     */
    fun requireElementIndex(index: Int, size: Int) {
        if (index >= 0 && index < size) {
            return
        }
        val message: String
        if (index >= 0) {
            if (size < 0) {
                Failures.illegalArgument("negative size: " + size)
                return
            }
            message = formatTemplate("%s (%s) must be less than size (%s)", "index", index, size)
        } else {
            message = formatTemplate("%s (%s) must not be negative", "index", index)
        }
        throw IndexOutOfBoundsException(message)
    }

    /**
     * Unlike requireElementIndex, index == size is accepted.
     */
    fun requirePositionIndex(index: Int, size: Int) {
        if (index >= 0 && index <= size) {
            return
        }
        throw IndexOutOfBoundsException(positionIndexMessage(index, size, "index"))
    }

    /**
     * Valid when 0 <= start <= end <= size. The message names the first bad part in this order:
     * start outside 0..size, then end outside 0..size, else end before start. For example (2, 1,
     * 5) gives "end index (1) must not be less than start index (2)", and (-1, 3, 5) gives "start
     * index (-1) must not be negative".
     */
    fun requirePositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        formatTemplate("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        positionIndexMessage(end, size, "end index")
                    }
                } else {
                    positionIndexMessage(start, size, "start index")
                }
            )
        }
    }

    fun requirePositiveStep(isPositive: Boolean, step: Number) {
        if (!isPositive) {
            throw IllegalArgumentException("Step must be positive, was: $step.")
        }
    }

    /**
     * Clamps into min..max inclusive and throws when min exceeds max; clampDouble(12.5, 0.0, 10.0)
     * returns 10.0. A NaN value fails both comparisons and comes back unchanged.
     */
    fun clampDouble(value: Double, min: Double, max: Double): Double {
        if (min > max) {
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
            )
        }
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float {
        if (min > max) {
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
            )
        }
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    @JvmStatic
    fun clampInt(value: Int, min: Int, max: Int): Int {
        if (min > max) {
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
            )
        }
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    /**
     * Same rule for Long values; clampLong(15, 0, 10) returns 10.
     */
    fun clampLong(value: Long, min: Long, max: Long): Long {
        if (min > max) {
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
            )
        }
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    /**
     * An empty range, with first above last, throws before comparing; otherwise the value is
     * limited to first..last, so 15 in 0L..10L gives 10.
     */
    fun clampLongToRange(value: Long, range: LongRange): Long {
        val last = range.last
        val first = range.first
        if (range.isEmpty()) {
            throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
        }
        if (value < first) {
            return first
        }
        return if (value > last) last else value
    }

    /**
     * Compares through the range's own lessThanOrEquals rather than compareTo, so a floating range
     * applies its own ordering. start is returned only when value is strictly below it and end
     * only when strictly above; any value equal to a bound or inside passes through.
     */
    fun <T : Comparable<T>> coerceInComparable(value: T, range: ClosedFloatingPointRange<T>): T {
        val end = range.endInclusive
        val start = range.start
        if (range.isEmpty()) {
            throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
        }
        if (range.lessThanOrEquals(value, start) && !range.lessThanOrEquals(start, value)) {
            return start
        }
        return if (range.lessThanOrEquals(end, value) && !range.lessThanOrEquals(value, end)) end else value
    }

    // Collects the flow into a remembered state; bit 2 of the defaults selects the empty context.
    fun rememberFlowState(
        flow: Flow<*>,
        initial: Any?,
        context: CoroutineContext?,
        composer: ComposerState,
        changed: Int,
        defaults: Int
    ): SnapshotMutableState {
        var effectContext = context
        if ((defaults and 2) != 0) {
            effectContext = EmptyCoroutineContext
        }
        val collectorChanged = composer.changedInstance(effectContext) or composer.changedInstance(flow)
        // Three slots are read in fixed order: collector, state, producer. Collector and producer
        // are rebuilt when their inputs change; the state is created once with initial, so later
        // initial values are ignored and the same state object is returned on every recomposition.
        var collector = composer.rememberedValue()
        val empty = ComposerSentinels.EMPTY
        if (collectorChanged || collector === empty) {
            // A null context is accepted only with bit 2 of defaults set; otherwise the !! throws
            // here.
            collector = BackgroundTaskLambda(effectContext!!, flow, null, 4)
            composer.updateRememberedValue(collector)
        }
        val collectBlock = collector as SuspendLambda2
        var stateValue = composer.rememberedValue()
        if (stateValue === empty) {
            stateValue = createMutableState(initial, StructuralEquivalence.INSTANCE)
            composer.updateRememberedValue(stateValue)
        }
        val state = stateValue as SnapshotMutableState
        val producerChanged = composer.changedInstance(collectBlock)
        var producer = composer.rememberedValue()
        if (producerChanged || producer === empty) {
            producer = ProduceStateBlock(collectBlock, state, null, 1)
            composer.updateRememberedValue(producer)
        }
        // Keyed on flow and context: a new flow or context restarts the collection, while
        // recompositions with the same ones leave it running.
        Effects.LaunchedEffect2(flow, effectContext, producer as SuspendLambda2, composer)
        return state
    }

    @JvmStatic
    fun rememberFlowValue(flow: StateFlow<*>, composer: ComposerState): SnapshotMutableState {
        return rememberFlowState(flow, flow.value, EmptyCoroutineContext, composer, 0, 0)
    }

    /**
     * Reads the clock once so every entry is judged at the same instant, and returns the total
     * length with the number of active entries; 5 entries with 2 active give ActiveCount(5, 2).
     */
    fun countActive(list: TimedList): ActiveCount {
        val now = SystemClock.elapsedRealtime()
        val length = list.length()
        var activeCount = 0
        for (index in 0 until length) {
            if (list.isActive(index, now)) {
                activeCount++
            }
        }
        return ActiveCount(length, activeCount)
    }

    /**
     * On first use an empty queue is created and stored in SnapshotLocals.observers; a later call
     * returns whatever that holder then gives back.
     */
    fun getOrCreateRecorder(): CallbackQueue {
        val holder = SnapshotLocals.observers
        var queue = holder.get() as CallbackQueue?
        if (queue == null) {
            queue = CallbackQueue(arrayOf<ObserverEntry>())
            holder.set(queue)
        }
        return queue
    }

    fun createSnapshotState(policy: Equivalence?, calculation: () -> Unit): DerivedState {
        return ComposeRuntime.derived(policy, calculation)
    }

    /**
     * Same as createSnapshotState with a null policy.
     */
    fun createDerivedState(calculation: () -> Unit): DerivedState {
        return ComposeRuntime.derived(null, calculation)
    }

    // Walks up the view parents and returns the first owner found.
    fun findViewLifecycleOwner(view: View): androidx.lifecycle.LifecycleOwner? {
        // The sequence begins with the view itself, so an owner on the view wins over its parents;
        // the result is null when no view in the chain has one.
        return generateSequence(view, ViewTreeLookups.PARENT).mapNotNull(ViewTreeLookups.OWNER).firstOrNull()
    }

    fun getPersonIcon(): IconVector {
        val cached = cachedPersonIcon
        if (cached != null) {
            return cached
        }
        // Built once in a 24 by 24 viewport: a head of four curves around (12, 8) with radius 4,
        // and a body spanning y 14 to 20 with rounded lower corners, filled with
        // ColorValues.defaultFill, then cached.
        val builder = IconBuilder("Rounded.Person", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = SolidBrush(ColorValues.defaultFill)
        val path = PathFactory.moveTo(12.0f, 12.0f)
        path.curveToRelative(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
        path.reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f)
        path.reflectiveCurveToRelative(-4.0f, 1.79f, -4.0f, 4.0f)
        path.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f)
        path.close()
        path.moveTo(12.0f, 14.0f)
        path.curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
        path.verticalLineToRelative(1.0f)
        path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
        path.horizontalLineToRelative(14.0f)
        path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
        path.verticalLineToRelative(-1.0f)
        path.curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
        path.close()
        IconBuilder.addPath(builder, path.nodes, fill)
        val icon = builder.build()
        cachedPersonIcon = icon
        return icon
    }

    /**
     * A line of the pass screen in the body style. Bits 2, 4 and 8 of defaults mark the modifier,
     * the color (then the secondary text color) and the alignment (then start) as left out.
     */
    @JvmStatic
    fun bodyText(text: String, modifier: UiModifier?, color: Long, align: Int, composer: ComposerState, changed: Int, defaults: Int) {
        // The defaults bits are tested separately: defaults 6 drops the modifier and the color but
        // keeps align.
        Texts.text(
            text, if ((defaults and 2) != 0) EmptyModifier.INSTANCE else modifier,
            if ((defaults and 4) != 0) Palette.textSecondary else color, 0L, null, null, 0L,
            TextAlignment(if ((defaults and 8) != 0) 5 else align), 0L, 0, false, 0, 0, FormStyles.bodyText,
            composer, changed, 0, 0
        )
    }

    /** A section or plan title of the pass screen; defaults as in bodyText, the color then the primary text color. */
    @JvmStatic
    fun sectionTitle(text: String, modifier: UiModifier?, color: Long, align: Int, composer: ComposerState, changed: Int, defaults: Int) {
        // Unlike bodyText, the style is read from the typography tokens of the current composition
        // on every call.
        Texts.text(
            text, if ((defaults and 2) != 0) EmptyModifier.INSTANCE else modifier,
            if ((defaults and 4) != 0) Palette.textPrimary else color, 0L, null, null, 0L,
            TextAlignment(if ((defaults and 8) != 0) 5 else align), 0L, 0, false, 0, 0, TypographyTokens.itemTitleStyle(composer),
            composer, changed, 0, 0
        )
    }

    // UTF-8 continuation bytes are 0x80..0xBF, i.e. -128..-65 as signed bytes.
    fun isNotTrailingByte(value: Byte): Boolean {
        // -65 is 0xBF, the last continuation byte, so -64 (0xC0) gives true, -65 gives false, and
        // every ASCII byte, 0 to 127, gives true.
        return value > -65
    }

}
