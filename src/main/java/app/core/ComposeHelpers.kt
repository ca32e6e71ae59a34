/*
 * Collects Compose building blocks and small utilities behind one static holder that Java callers
 * reach through @JvmStatic and @JvmField. Every composable here follows one pattern: it opens a
 * restart group and folds each argument's change check into a flag word. It skips when the masked
 * flags show nothing changed and the composer allows skipping. Otherwise it builds nodes and
 * remembered values in a fixed slot order, then attaches a restarter holding its arguments.
 * DeliveryPrompt passes a selected PolicyDocument to ShowSheet's modal sheet, PolicyWebView picks
 * the matching bundled HTML page, the two MessageBanner overloads show or hide a banner,
 * ReorderableItem raises the dragged or released list item, and SelectableChip draws a tinted
 * chip. The rest is plain logic: fling helpers that report leftover distance, protocol and
 * inset-bit parsing, C-style byte escaping, index checks that build precise messages, and thin
 * forwarders.
 */
package app.core

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateItemElement
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import kotlin.coroutines.coroutineContext

/** Miscellaneous Compose component helpers. */
abstract class ComposeHelpers : Element {

	companion object {
		@JvmField
		var sharedHandle: SharedHandle? = null

		/**
		 * Renders the BannerMessage currently held by AppLog.sharedFlow in a box, passing a_2.c
		 * the visibility flag, the slide-plus-fade transitions and the content. Skip test: i or
		 * 0x36 always sets bits 1 and 4, so the masked value is 18 exactly when bit 0 of i is
		 * clear. With i = 0 the value is 18 and the group may be skipped; with i = 1 it is 19 and
		 * the group always rebuilds.
		 */
		@JvmStatic
		fun MessageBanner(modifier: LayoutModifier, jg: ComposerState, i: Int) {
			jg.startRestartGroup(-503194717)
			val modifier1: LayoutModifier
			if (((i or 0x36) and 0x13) == 18 && jg.skipping()) {
				jg.skipToGroupEnd()
				modifier1 = modifier
			} else {
				//lets render a message if needed
				val ie = StateFactories.collectAsState(AppLog.sharedFlow, jg)
				val context = jg.consume(LocalContext) as Context
				val configuration = jg.consume(LocalConfiguration) as Configuration
				val screenWidthDp = configuration.screenWidthDp
				val screenHeightDp = configuration.screenHeightDp
				val base: Float
				val factor: Float
				// The base is the screen height in both branches, and only the factor varies: a
				// wider-than-tall screen uses 0.18, otherwise 0.15. An 800 dp tall portrait screen
				// therefore gives gSat = 120.
				if (screenWidthDp > screenHeightDp) {
					base = screenHeightDp.toFloat()
					factor = 0.18f
				} else {
					base = screenHeightDp.toFloat()
					factor = 0.15f
				}
				val gSat = base * factor + 0.0f
				val value = ie.value as BannerMessage?
				val changed = jg.changed(ie)
				// Each rememberedValue call reads the next remembered slot of this group, so the
				// remember blocks below must run in the same order on every composition or values
				// land in the wrong slot.
				var effect = jg.rememberedValue()
				val empty = CompositionDefaults.Empty
				// The effect lambda is rebuilt when ie itself reports a change, not when the value
				// it holds changes.
				if (changed || effect === empty) {
					effect = EffectLambda(18, null, ie)
					jg.updateRememberedValue(effect)
				}
				EffectRunners.launchedEffect(jg, effect as Function2<Any?, Any?, Any?>, value)
				val current = ie.value as BannerMessage?
				val str: String?
				if (current != null) {
					// A resource id wins over plain content. When formatted is set it is resolved
					// through the Context, spreading formatArgs only when there are any. With no
					// id the content string is used, and a null message yields null, which hides
					// the banner.
					val formatArgs = current.formatArgs
					val formatted = current.formatted
					if (formatted != null) {
						str = if (formatArgs.size == 0) {
							context.getString(formatted)
						} else {
							context.getString(formatted, *formatArgs)
						}
					} else {
						str = current.content
					}
				} else {
					str = null
				}
				val fill = androidx.compose.foundation.layout.d.c
				val measurePolicy = BoxLayout.boxMeasurePolicy(BoxAlignments.bannerAlignment, false)
				val hash = jg.compoundKeyHash
				val locals = jg.currentCompositionLocalMap()
				val materialized = RuntimeUtils.materialize(jg, fill)
				val factory = UiNodeSetters.nodeFactory
				// The box node is created with nodeFactory only on first insertion and reused
				// afterwards; jg.end(true) below closes it.
				jg.startReusableNode()
				if (jg.inserting) {
					jg.createNode(factory)
				} else {
					jg.useNode()
				}
				RuntimeSupport.applySetter(jg, UiNodeSetters.setMeasurePolicy, measurePolicy)
				RuntimeSupport.applySetter(jg, UiNodeSetters.setCompositionLocalMap, locals)
				val setHash = UiNodeSetters.setCompositeKeyHash
				// The composite key hash is written only when the node is new or the stored value
				// differs from the current hash.
				if (jg.inserting || !Checks.areEqual(jg.rememberedValue(), hash)) {
					NodeHelpers.updateCompositeKeyHash(hash, jg, hash, setHash)
				}
				RuntimeSupport.applySetter(jg, UiNodeSetters.setModifier, materialized)
				val visible = str != null
				var enterOffset = jg.rememberedValue()
				// Both offset lambdas have no key, so each is created once for its slot and kept
				// across recompositions.
				if (enterOffset === empty) {
					enterOffset = SlideOffsetLambda(1)
					jg.updateRememberedValue(enterOffset)
				}
				val enter = VisibilityTransitions.slideIn(enterOffset as Function1<Any?, Any?>).plus(VisibilityTransitions.fadeIn(null, 3))
				var exitOffset = jg.rememberedValue()
				if (exitOffset === empty) {
					exitOffset = SlideOffsetLambda(1)
					jg.updateRememberedValue(exitOffset)
				}
				androidx.compose.animation.a_2.c(
					visible, null, enter,
					VisibilityTransitions.slideOut(exitOffset as Function1<Any?, Any?>).plus(VisibilityTransitions.fadeOut(null, 3)), null,
					ComposeFactories.composableLambda(-116835967, BannerContent(str, gSat, 0), jg), jg, 200064, 18
				)
				jg.end(true)
				// After a full composition the restart block captures BaseModifier.instance; after
				// a skip it keeps the caller's modifier.
				modifier1 = BaseModifier.instance
			}
			val scope = jg.endRestartGroup()
			// When endRestartGroup returns null, no update block is attached.
			if (scope != null) {
				scope.updateBlock = IndexedRestarter(i, 8, modifier1)
			}
		}

		/**
		 * Builds the same box and visibility layout as the flow-driven overload, but driven by the
		 * message argument, with the height taken from spiderStyle. An unchanged message (2), an
		 * unchanged style (16) and the always-set 0x180 give 0x192, which masks to 146 when bit 0
		 * of ie_plugin is clear. A changed message (4) drops bit 1, yields 144 and forces a
		 * rebuild.
		 */
		@JvmStatic
		fun MessageBanner(
			message: String?,
			spiderStyle: PanelStyle,
			modifier: LayoutModifier,
			ie_connection: ComposerState,
			ie_plugin: Int,
		) {
			var modifier1 = modifier
			ie_connection.startRestartGroup(-290411853)
			if ((((if (ie_connection.changed(message)) 4 else 2) or ie_plugin or (if (ie_connection.changed(spiderStyle)) 32 else 16) or 0x180) and 0x93) == 146 && ie_connection.skipping()) {
				ie_connection.skipToGroupEnd()
			} else {
				// gSat is 18 percent of the style height, so a height of 100 gives 18, and it is
				// passed to BannerContent.
				val gSat = spiderStyle.height * 0.18f
				val fill = androidx.compose.foundation.layout.d.c
				val measurePolicy = BoxLayout.boxMeasurePolicy(BoxAlignments.bannerAlignment, false)
				val hash = ie_connection.compoundKeyHash
				val locals = ie_connection.currentCompositionLocalMap()
				val materialized = RuntimeUtils.materialize(ie_connection, fill)
				val factory = UiNodeSetters.nodeFactory
				ie_connection.startReusableNode()
				if (ie_connection.inserting) {
					ie_connection.createNode(factory)
				} else {
					ie_connection.useNode()
				}
				RuntimeSupport.applySetter(ie_connection, UiNodeSetters.setMeasurePolicy, measurePolicy)
				RuntimeSupport.applySetter(ie_connection, UiNodeSetters.setCompositionLocalMap, locals)
				val setHash = UiNodeSetters.setCompositeKeyHash
				if (ie_connection.inserting || !Checks.areEqual(ie_connection.rememberedValue(), hash)) {
					NodeHelpers.updateCompositeKeyHash(hash, ie_connection, hash, setHash)
				}
				RuntimeSupport.applySetter(ie_connection, UiNodeSetters.setModifier, materialized)
				// Only null hides the banner; any non-null string, even an empty one, makes it
				// visible.
				val visible = message != null
				var enterOffset = ie_connection.rememberedValue()
				val empty = CompositionDefaults.Empty
				if (enterOffset === empty) {
					enterOffset = SlideOffsetLambda(1)
					ie_connection.updateRememberedValue(enterOffset)
				}
				val enter = VisibilityTransitions.slideIn(enterOffset as Function1<Any?, Any?>).plus(VisibilityTransitions.fadeIn(null, 3))
				var exitOffset = ie_connection.rememberedValue()
				if (exitOffset === empty) {
					exitOffset = SlideOffsetLambda(1)
					ie_connection.updateRememberedValue(exitOffset)
				}
				androidx.compose.animation.a_2.c(
					visible, null, enter,
					VisibilityTransitions.slideOut(exitOffset as Function1<Any?, Any?>).plus(VisibilityTransitions.fadeOut(null, 3)), null,
					ComposeFactories.composableLambda(-1562241771, BannerContent(message, gSat, 1), ie_connection), ie_connection, 200064, 18
				)
				ie_connection.end(true)
				modifier1 = BaseModifier.instance
			}
			val scope = ie_connection.endRestartGroup()
			if (scope != null) {
				scope.updateBlock = TripleRestarter(message, spiderStyle, modifier1, ie_plugin, 9)
			}
		}

		/**
		 * Shows the policy sheet only while state.visible is true and a document is selected. The
		 * two branches open replaceable groups with different keys so their contents never share
		 * slots, and the single jg.end(false) closes whichever one was opened.
		 */
		@JvmStatic
		fun DeliveryPrompt(state: PolicySheetState, jg: ComposerState, i: Int) {
			jg.startRestartGroup(-1626980193)
			val i1 = (if (jg.changed(state)) 4 else 2) or i
			if ((i1 and 3) == 2 && jg.skipping()) {
				jg.skipToGroupEnd()
			} else {
				val ring = state.selectedPolicy.value as PolicyDocument?
				if ((state.visible.value as Boolean) && ring != null) {
					jg.startReplaceableGroup(-660832760)
					// (i1 and 0xe) == 4 means state reported a change, so the dismiss lambda is
					// rebuilt to capture the new state.
					val changed = (i1 and 0xe) == 4
					var show = jg.rememberedValue()
					if (changed || show === CompositionDefaults.Empty) {
						show = DismissLambda(state, 4)
						jg.updateRememberedValue(show)
					}
					@Suppress("UNCHECKED_CAST")
					ShowSheet(ring, show as Function0<Unit>, jg, 0)
				} else {
					jg.startReplaceableGroup(-672798109)
				}
				jg.end(false)
			}
			val scope = jg.endRestartGroup()
			if (scope != null) {
				scope.updateBlock = IndexedRestarter(i, 4, state)
			}
		}

		/**
		 * Opens a modal sheet with its own remembered sheet state and renders sheetState through
		 * SheetContent; tag is modalSheet's first argument. Shifting i1 right by 3 and masking
		 * with 0xe moves tag's change bits (32 or 16) into the first slot (4 or 2), so modalSheet
		 * sees whether its first argument changed.
		 */
		@JvmStatic
		fun ShowSheet(sheetState: PolicyDocument, tag: Function0<Unit>, jg: ComposerState, i: Int) {
			jg.startRestartGroup(1034954423)
			val i1 = i or (if (jg.changed(sheetState)) 4 else 2) or (if (jg.changedInstance(tag)) 32 else 16)
			if ((i1 and 0x13) == 18 && jg.skipping()) {
				jg.skipToGroupEnd()
			} else {
				val unit = SheetComponents.rememberSheetState(6, 2, jg)
				val background = ThemePalette.sheetBackground
				SheetComponents.modalSheet(
					tag, null, unit, 0.0f, RoundedShapes.sheetShape(), background, 0L, 0L, CommonUtils.sheetInsets, null, null,
					ComposeFactories.composableLambda(-1857472774, SheetContent(5, sheetState), jg), jg,
					((i1 shr 3) and 0xe) or 0x30030000, 3530
				)
			}
			val scope = jg.endRestartGroup()
			if (scope != null) {
				scope.updateBlock = DualRestarter(i, 9, sheetState, tag)
			}
		}

		/**
		 * Picks the bundled HTML page for r and hands it to a view built by MultiTask, then stacks
		 * a 32-unit circular progress indicator over it while loading holds true. Only r is
		 * checked for changes here, so the 0x13 == 18 skip also needs bit 4 of i set and bit 0
		 * clear.
		 */
		@JvmStatic
		fun PolicyWebView(r: PolicyDocument, modifier: LayoutModifier, jg: ComposerState, i: Int) {
			val policy = EqualityPolicies.structural
			jg.startRestartGroup(-772333240)
			val i1 = (if (jg.changed(r)) 4 else 2) or i
			if ((i1 and 0x13) == 18 && jg.skipping()) {
				jg.skipToGroupEnd()
			} else {
				// loading starts as true and view as null; both are remembered without keys, so
				// they live as long as this call site.
				var loadingValue = jg.rememberedValue()
				val empty = CompositionDefaults.Empty
				if (loadingValue === empty) {
					loadingValue = StateFactories.mutableStateOf(true, policy)
					jg.updateRememberedValue(loadingValue)
				}
				val loading = loadingValue as MutableValue
				val context = jg.consume(LocalContext) as Context
				var viewValue = jg.rememberedValue()
				if (viewValue === empty) {
					viewValue = StateFactories.mutableStateOf(null, policy)
					jg.updateRememberedValue(viewValue)
				}
				val view = viewValue as MutableValue
				val i2 = i1 and 0xe
				val changed = i2 == 4
				var urlValue = jg.rememberedValue()
				// The URL is recomputed only when r reports a change (i2 == 4) or on first
				// composition.
				if (changed || urlValue === empty) {
					// Only USER_AGREEMENT and PRIVACY_POLICY map to a bundled asset page; any
					// other value goes to Failures.noWhenBranchMatched.
					if (r == PolicyDocument.USER_AGREEMENT) {
						urlValue = "file:///android_asset/policies/app_user_agreement.html"
					} else {
						if (r != PolicyDocument.PRIVACY_POLICY) {
							Failures.noWhenBranchMatched()
							return
						}
						urlValue = "file:///android_asset/policies/app_privacy_policy.html"
					}
					jg.updateRememberedValue(urlValue)
				}
				val strUrl = urlValue as String
				// The disposer is created once with the view state and handed to disposableEffect
				// together with the URL.
				var disposer = jg.rememberedValue()
				if (disposer === empty) {
					disposer = WebViewDisposer(view, 20)
					jg.updateRememberedValue(disposer)
				}
				EffectRunners.disposableEffect(strUrl, disposer as Function1<Any?, Any?>, jg)
				val measurePolicy = BoxLayout.boxMeasurePolicy(BoxAlignments.contentAlignment, false)
				val hash = jg.compoundKeyHash
				val locals = jg.currentCompositionLocalMap()
				val materialized = RuntimeUtils.materialize(jg, modifier)
				val factory = UiNodeSetters.nodeFactory
				jg.startReusableNode()
				if (jg.inserting) {
					jg.createNode(factory)
				} else {
					jg.useNode()
				}
				val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
				RuntimeSupport.applySetter(jg, setMeasurePolicy, measurePolicy)
				val setCompositionLocalMap = UiNodeSetters.setCompositionLocalMap
				RuntimeSupport.applySetter(jg, setCompositionLocalMap, locals)
				val setHash = UiNodeSetters.setCompositeKeyHash
				if (jg.inserting || !Checks.areEqual(jg.rememberedValue(), hash)) {
					NodeHelpers.updateCompositeKeyHash(hash, jg, hash, setHash)
				}
				val setModifier = UiNodeSetters.setModifier
				RuntimeSupport.applySetter(jg, setModifier, materialized)
				val falseChanged = jg.changed(false)
				// Non-short-circuit so every change check is recorded.
				val needsFactory = (i2 == 4) or (jg.changedInstance(context) or falseChanged)
				var viewFactory = jg.rememberedValue()
				// MultiTask captures view, r, loading and context, so it is rebuilt whenever r or
				// the context instance reports a change.
				if (needsFactory || viewFactory === empty) {
					viewFactory = MultiTask(view, r, loading, context)
					jg.updateRememberedValue(viewFactory)
				}
				val fill = androidx.compose.foundation.layout.d.c
				androidx.compose.ui.viewinterop.a_2.b(viewFactory as Function1<Any?, Any?>, fill, null, jg, 48, 4)
				// The progress box is a second node inside the outer box, built with the same
				// factory and setters. Once loading becomes false it is replaced by an empty
				// replaceable group.
				if (loading.value as Boolean) {
					jg.startReplaceableGroup(300456051)
					val progressPolicy = BoxLayout.boxMeasurePolicy(BoxAlignments.progressAlignment, false)
					val progressHash = jg.compoundKeyHash
					val progressLocals = jg.currentCompositionLocalMap()
					val progressModifier = RuntimeUtils.materialize(jg, fill)
					jg.startReusableNode()
					if (jg.inserting) {
						jg.createNode(factory)
					} else {
						jg.useNode()
					}
					RuntimeSupport.applySetter(jg, setMeasurePolicy, progressPolicy)
					RuntimeSupport.applySetter(jg, setCompositionLocalMap, progressLocals)
					if (jg.inserting || !Checks.areEqual(jg.rememberedValue(), progressHash)) {
						NodeHelpers.updateCompositeKeyHash(progressHash, jg, progressHash, setHash)
					}
					RuntimeSupport.applySetter(jg, setModifier, progressModifier)
					val color = ThemePalette.progressColor
					ProgressIndicators.circularProgress(
						androidx.compose.foundation.layout.d.i(BaseModifier.instance, 32.0f), color, 2.0f, 0L, 0, jg, 438, 24
					)
					jg.end(true)
				} else {
					jg.startReplaceableGroup(289520832)
				}
				// The first end closes the loading branch's replaceable group; the second closes
				// the outer box node.
				jg.end(false)
				jg.end(true)
			}
			val scope = jg.endRestartGroup()
			if (scope != null) {
				scope.updateBlock = DualRestarter(i, 10, r, modifier)
			}
		}

		/**
		 * Wraps one item of a reorderable list. The dragged item, and the item whose key equals
		 * state.releasedKey, get ZIndex 1 plus a graphics layer chosen by orientation; every other
		 * item gets animationModifier1. The result is chained onto modifier1 and passed to
		 * ReorderableItems.itemContent with the enabled and dragging flags.
		 */
		@JvmStatic
		fun ReorderableItem(
			itemScope: ItemScope,
			state: ReorderState,
			key: Any,
			modifier: LayoutModifier,
			z: Boolean,
			animationModifier: LayoutModifier,
			content: ItemContent,
			jg: ComposerState,
			i: Int,
		) {
			jg.startRestartGroup(346306449)
			// Change bits are added only for slots the caller left at 0: itemScope adds 4 or 2,
			// state 32 or 16, key 256 or 128, and content 0x100000 or 0x80000. 0x6c00 is always
			// set, and 0x10000 is added when the caller left 0x30000 clear.
			var i1 = if ((i and 6) == 0) {
				(if (jg.changed(itemScope)) 4 else 2) or i
			} else {
				i
			}
			if ((i and 0x30) == 0) {
				i1 = i1 or (if (jg.changed(state)) 32 else 16)
			}
			if ((i and 0x180) == 0) {
				i1 = i1 or (if (jg.changedInstance(key)) 256 else 128)
			}
			var i2 = i1 or 0x6c00
			if ((0x30000 and i) == 0) {
				i2 = 0x16c00 or i1
			}
			if ((0x180000 and i) == 0) {
				i2 = i2 or (if (jg.changedInstance(content)) 1048576 else 524288)
			}
			var enabled = z
			val modifier1: LayoutModifier
			val animationModifier1: LayoutModifier
			// The mask keeps bit 0 and the lowest bit of each slot. With i = 0 and every checked
			// argument unchanged, the flags are 0x96C92, which masks to 0x92492 (599186) and
			// allows a skip. A changed content (0x100000) drops bit 19 and forces a rebuild.
			if ((0x92493 and i2) == 599186 && jg.skipping()) {
				jg.skipToGroupEnd()
				modifier1 = modifier
				animationModifier1 = animationModifier
			} else {
				jg.startDefaults()
				val base = BaseModifier.instance
				val i3: Int
				// The passed modifier, animationModifier and z are kept only when bit 0 of i is
				// set and the defaults are still valid. Otherwise modifier becomes
				// BaseModifier.instance, enabled becomes true, and animationModifier becomes a
				// LazyLayoutAnimateItemElement built from three springs made with 400.0f, the
				// middle one carrying the offset packed from (1, 1).
				if ((i and 1) != 0 && !jg.defaultsInvalid()) {
					jg.skipToGroupEnd()
					i3 = i2 and 0x70000.inv()
					modifier1 = modifier
					animationModifier1 = animationModifier
				} else {
					val fadeInSpec = ComposeFactories.spring(400.0f, null, 5)
					val thresholds = VisibilityThresholds.thresholdMap
					val offset = IntPairs.pack(1, 1)
					val placementSpec = ComposeFactories.spring(400.0f, IntOffsetBox(offset), 1)
					val fadeOutSpec = ComposeFactories.spring(400.0f, null, 5)
					val element = LazyLayoutAnimateItemElement(fadeInSpec, placementSpec, fadeOutSpec)
					// Clearing 0x70000 drops the animationModifier slot bits before they are
					// passed on.
					i3 = i2 and 0x70000.inv()
					animationModifier1 = element
					modifier1 = base
					enabled = true
				}
				jg.endDefaults()
				jg.startReplaceableGroup(-1662944964)
				val i4 = i3 and 0x70
				// i4 == 32 means state reported a change, so the orientation and layer lambdas are
				// rebuilt for the new state.
				val stateChanged = i4 == 32
				var orientationValue = jg.rememberedValue()
				val empty = CompositionDefaults.Empty
				if (stateChanged || orientationValue === empty) {
					orientationValue = OrientationLambda(state, 4)
					jg.updateRememberedValue(orientationValue)
				}
				val function = orientationValue as Function0<*>
				jg.end(false)
				val orientation = StateFactories.derivedStateOf(function)
				val dragging = StateFactories.derivedStateOf(IsDraggingLambda(key, state))
				val layerModifier: LayoutModifier
				// A dragged item uses LayerLambda 1 for ordinal 0 and LayerLambda 2 for ordinal 1;
				// a released item uses 3 and 4. Any other ordinal reaches
				// Failures.noWhenBranchMatched.
				if (dragging.value as Boolean) {
					jg.startReplaceableGroup(-11568592)
					val zIndex: LayoutModifier = ZIndexElement(1.0f)
					val ordinal = (orientation.value as Axis).ordinal
					val layer: LayoutModifier
					if (ordinal != 0) {
						if (ordinal != 1) {
							jg.startReplaceableGroup(-1663429177)
							jg.end(false)
							Failures.noWhenBranchMatched()
							return
						}
						jg.startReplaceableGroup(-1662932538)
						jg.startReplaceableGroup(-1662932104)
						val layerChanged = i4 == 32
						var layerValue = jg.rememberedValue()
						if (layerChanged || layerValue === empty) {
							layerValue = LayerLambda(state, 2)
							jg.updateRememberedValue(layerValue)
						}
						val block = layerValue as Function1<Any?, Any?>
						jg.end(false)
						layer = androidx.compose.ui.graphics.a_2.a(base, block)
						jg.end(false)
					} else {
						jg.startReplaceableGroup(-1662937274)
						jg.startReplaceableGroup(-1662936840)
						val layerChanged = i4 == 32
						var layerValue = jg.rememberedValue()
						if (layerChanged || layerValue === empty) {
							layerValue = LayerLambda(state, 1)
							jg.updateRememberedValue(layerValue)
						}
						val block = layerValue as Function1<Any?, Any?>
						jg.end(false)
						layer = androidx.compose.ui.graphics.a_2.a(base, block)
						jg.end(false)
					}
					layerModifier = zIndex.then(layer)
					jg.end(false)
				} else if (key == state.releasedKey.value) {
					jg.startReplaceableGroup(-11128268)
					val zIndex: LayoutModifier = ZIndexElement(1.0f)
					val ordinal = (orientation.value as Axis).ordinal
					val layer: LayoutModifier
					if (ordinal != 0) {
						if (ordinal != 1) {
							jg.startReplaceableGroup(-1663429177)
							jg.end(false)
							Failures.noWhenBranchMatched()
							return
						}
						jg.startReplaceableGroup(-1662917900)
						jg.startReplaceableGroup(-1662917466)
						val layerChanged = i4 == 32
						var layerValue = jg.rememberedValue()
						if (layerChanged || layerValue === empty) {
							layerValue = LayerLambda(state, 4)
							jg.updateRememberedValue(layerValue)
						}
						val block = layerValue as Function1<Any?, Any?>
						jg.end(false)
						layer = androidx.compose.ui.graphics.a_2.a(base, block)
						jg.end(false)
					} else {
						jg.startReplaceableGroup(-1662923084)
						jg.startReplaceableGroup(-1662922650)
						val layerChanged = i4 == 32
						var layerValue = jg.rememberedValue()
						if (layerChanged || layerValue === empty) {
							layerValue = LayerLambda(state, 3)
							jg.updateRememberedValue(layerValue)
						}
						val block = layerValue as Function1<Any?, Any?>
						jg.end(false)
						layer = androidx.compose.ui.graphics.a_2.a(base, block)
						jg.end(false)
					}
					layerModifier = zIndex.then(layer)
					jg.end(false)
				} else {
					jg.startReplaceableGroup(-10714728)
					jg.end(false)
					// Items that are neither dragged nor just released get animationModifier1 and
					// no z-index.
					layerModifier = animationModifier1
				}
				// Shifting i3 right by 3 moves state's slot into first position, since itemScope
				// is not passed on, and 0x71c7e selects the bits forwarded to itemContent.
				ReorderableItems.itemContent(
					state, key, modifier1.then(layerModifier), enabled, dragging.value as Boolean, content, jg,
					0x71c7e and (i3 shr 3)
				)
			}
			val scope = jg.endRestartGroup()
			if (scope != null) {
				// The restart block stores the resolved modifier1, enabled and animationModifier1
				// with the original i, so a rerun sees the same bit 0 and takes the same defaults
				// path.
				scope.updateBlock = ItemRestarter(itemScope, state, key, modifier1, enabled, animationModifier1, content, i, 2)
			}
		}

		/**
		 * Draws text as a chip clipped to the chip shape, with a shadow tinted by the accent at 8
		 * percent alpha. The background is the accent at 60 percent alpha when selected and the
		 * text color at 12 percent otherwise. Bit 4 of i1 marks z as omitted: its slot is then
		 * forced to 0x180 and selected defaults to false.
		 */
		@JvmStatic
		fun SelectableChip(text: String, modifier: LayoutModifier, z: Boolean, jg: ComposerState, i: Int, i1: Int) {
			jg.startRestartGroup(-534640362)
			var i2 = (if (jg.changed(text)) 4 else 2) or i or (if (jg.changed(modifier)) 32 else 16)
			val i3 = i1 and 4
			if (i3 != 0) {
				i2 = i2 or 0x180
			} else if ((i and 0x180) == 0) {
				i2 = i2 or (if (jg.changed(z)) 256 else 128)
			}
			var selected = z
			// The group is skipped only when text is unchanged (2), modifier is unchanged (16),
			// the z slot supplies bit 7 and bit 0 is clear, which masks to 146.
			if ((i2 and 0x93) == 146 && jg.skipping()) {
				jg.skipToGroupEnd()
			} else {
				if (i3 != 0) {
					selected = false
				}
				val shape = RoundedShapes.chipShape()
				val textColor = ColorMath.textColor
				val typography = TypographyProvider.instance
				val style = TypographyProvider.current(jg)
				val accent = ColorMath.accentColor
				TextComponents.text(
					text,
					androidx.compose.foundation.layout.a_2.l(
						androidx.compose.foundation.a_2.b(
							DrawModifiers.clip(
								UiExtensions.shadow(modifier, 4.0f, shape, ColorMath.withAlpha(0.08f, accent), ColorMath.withAlpha(0.08f, accent), 4),
								shape
							),
							if (selected) ColorMath.withAlpha(0.6f, accent) else ColorMath.withAlpha(0.12f, textColor),
							CommonUtils.backgroundShape
						),
						20.0f, 12.0f
					),
					textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, jg, (i2 and 0xe) or 0x180, 0, 65528
				)
			}
			val scope = jg.endRestartGroup()
			if (scope != null) {
				// The restart block stores the resolved selected value together with the original
				// i and i1.
				scope.updateBlock = ChipRestarter(text, modifier, selected, i, i1)
			}
		}

		/**
		 * Runs a decay animation on state and reports how much of distance was left. Motion is
		 * flagged when the starting velocity is nonzero. FrameCallback receives the distance, the
		 * consumed cell, the scroll scope and onFrame, and whatever the cell holds afterwards is
		 * subtracted. For example, distance 300 with 240 in the cell returns 60 with the state.
		 */
		@JvmStatic
		suspend fun flingDecay(
			scrollScope: ScrollHandle,
			distance: Float,
			state: FlingState,
			decaySpec: DecaySpec,
			onFrame: Function1<Any?, Any?>,
		): Any {
			val consumed = FloatCell()
			val moving = !((state.velocity() as Number).toFloat() == 0.0f)
			val callback = FrameCallback(distance, consumed, scrollScope, onFrame, 0)
			UiExtensions.animateDecay(state, decaySpec, moving, callback)
			val remaining = distance - consumed.element
			return FlingResult(remaining, state)
		}

		/**
		 * Animates state toward distance with springSpec, building the per-frame callback around
		 * limit instead of distance. Afterwards the end velocity is clamped so it does not pass
		 * the starting velocity. The state is then copied with 0.0f and that clamped velocity and
		 * returned with the remaining distance.
		 */
		@JvmStatic
		suspend fun flingTo(
			scrollScope: ScrollHandle,
			distance: Float,
			limit: Float,
			state: FlingState,
			springSpec: SpringConfig,
			onFrame: Function1<Any?, Any?>,
		): Any {
			val consumed = FloatCell()
			val initialVelocity = (state.velocity() as Number).toFloat()
			val moving = !((state.velocity() as Number).toFloat() == 0.0f)
			val callback = FrameCallback(limit, consumed, scrollScope, onFrame, 1)
			UiExtensions.animateTo(state, distance, springSpec, moving, callback)
			val clamped = clampToTarget((state.velocity() as Number).toFloat(), initialVelocity)
			val remaining = distance - consumed.element
			val finalState = CoreFunctions.copyState(state, 0.0f, clamped, 29)
			return FlingResult(remaining, finalState)
		}

		// Returns f, or f1 when f has gone past f1 in f1's direction; 0 when f1 is 0.
		@JvmStatic
		fun clampToTarget(f: Float, f1: Float): Float {
			if (f1 == 0.0f) {
				return 0.0f
			}
			// For example, f1 = 500 gives 500 when f = 620 and 300 when f = 300, and f1 = -500
			// with f = -620 gives -500.
			if (if (f1 > 0.0f) f > f1 else f < f1) {
				return f1
			}
			return f
		}

		/**
		 * Matching is exact and case-sensitive, so "HTTP/1.1" is not recognized. Any unknown
		 * string goes to IoFailures.fail, and null comes back only if that call returns.
		 */
		@JvmStatic
		fun parseProtocol(s: String): HttpProtocol? {
			if (s == "http/1.0") {
				return HttpProtocol.HTTP_1_0
			}
			if (s == "http/1.1") {
				return HttpProtocol.HTTP_1_1
			}
			if (s == "h2_prior_knowledge") {
				return HttpProtocol.H2_PRIOR_KNOWLEDGE
			}
			if (s == "h2") {
				return HttpProtocol.HTTP_2
			}
			if (s == "spdy/3.1") {
				return HttpProtocol.SPDY_3
			}
			if (s == "quic") {
				return HttpProtocol.QUIC
			}
			IoFailures.fail("Unexpected protocol: " + s)
			return null
		}

		// Maps a single inset type bit to its index.
		@JvmStatic
		fun insetTypeIndex(i: Int): Int {
			// The index is the bit position, so 16 gives 4 and 256 gives 8. Zero, values above 256
			// and combined bits such as 3 all fall through to Failures.illegalArgument; 0 is
			// returned only if that call returns.
			when (i) {
				1 -> return 0
				2 -> return 1
				4 -> return 2
				8 -> return 3
				16 -> return 4
				32 -> return 5
				64 -> return 6
				128 -> return 7
				256 -> return 8
			}
			Failures.illegalArgument(StringSupport.suffixed(i, "type needs to be >= FIRST and <= LAST, type="))
			return 0
		}

		/**
		 * The iterator is built first so it can be handed to createCoroutine. Its nextStep is set
		 * before it is returned, so callers never receive it without a pending step.
		 */
		@JvmStatic
		fun iteratorOf(block: Function2<Any?, Any?, Any?>): SequenceIterator {
			val iterator = SequenceIterator()
			iterator.nextStep = CoreFunctions.createCoroutine(iterator, iterator, block)
			return iterator
		}

		/**
		 * Scales the color's alpha by f, so alpha 0.8 with f = 0.5 gives 0.4. A NaN f or any f of
		 * 1 or more returns l unchanged.
		 */
		@JvmStatic
		fun multiplyAlpha(f: Float, l: Long): Long {
			if (!f.isNaN() && !(f >= 1.0f)) {
				return ColorMath.withAlpha(ColorMath.alphaOf(l) * f, l)
			}
			return l
		}

		// Runs both tasks every 30 seconds while the coroutine is active.
		@JvmStatic
		suspend fun pollWhileActive(first: PollTask, second: PollTask): Any {
			// The active check runs before each round. Both tasks therefore run immediately with
			// no initial delay, and first always runs before second.
			while (CommonUtils.isActive(coroutineContext)) {
				first.invoke()
				second.invoke()
				RuntimeUtils.delay(30000L)
			}
			return UnitMarker.instance
		}

		/**
		 * Created on the first composition at this slot and returned as the same instance on every
		 * later one.
		 */
		@JvmStatic
		fun rememberPolicySheetState(jg: ComposerState): PolicySheetState {
			var value = jg.rememberedValue()
			if (value === CompositionDefaults.Empty) {
				value = PolicySheetState()
				jg.updateRememberedValue(value)
			}
			return value as PolicySheetState
		}

		/**
		 * When f is 1, the same modifier is returned with nothing added; otherwise f is passed to
		 * a_2.b as both of its first two values.
		 */
		@JvmStatic
		fun scaleModifier(modifier: LayoutModifier, f: Float): LayoutModifier {
			if (f == 1.0f && f == 1.0f) {
				return modifier
			}
			return androidx.compose.ui.graphics.a_2.b(modifier, f, f, 0.0f, 0.0f, 0.0f, null, false, 131068)
		}

		/**
		 * Reading LocalConfiguration ties this call site to configuration changes, so the string
		 * is resolved again after, for example, a locale change.
		 */
		@JvmStatic
		fun resolveString(i: Int, jg: ComposerState): String {
			jg.consume(LocalConfiguration)
			return (jg.consume(LocalContext) as Context).resources.getString(i)
		}

		@JvmStatic
		fun resolveString(i: Int, os: Array<Any?>, jg: ComposerState): String {
			jg.consume(LocalConfiguration)
			return (jg.consume(LocalContext) as Context).resources.getString(i, *os)
		}

		// Escapes bytes as in a C string literal; non-printable bytes become octal escapes.
		@JvmStatic
		fun escapeBytes(c: ByteSequence): String {
			// A tab becomes \t, byte 0 becomes \000, and byte 200 read as -56 becomes \310,
			// because the shifts and masks keep only the low eight bits.
			val builder = StringBuilder(c.size())
			for (i in 0 until c.size()) {
				val value = c.byteAt(i).toInt()
				when (value) {
					34 -> builder.append("\\\"")
					39 -> builder.append("\\'")
					92 -> builder.append("\\\\")
					7 -> builder.append("\\a")
					8 -> builder.append("\\b")
					9 -> builder.append("\\t")
					10 -> builder.append("\\n")
					11 -> builder.append("\\v")
					12 -> builder.append("\\f")
					13 -> builder.append("\\r")
					else -> {
						if (value >= 32 && value <= 126) {
							builder.append(value.toChar())
						} else {
							builder.append('\\')
							builder.append((((value ushr 6) and 3) + 48).toChar())
							builder.append((((value ushr 3) and 7) + 48).toChar())
							builder.append(((value and 7) + 48).toChar())
						}
					}
				}
			}
			return builder.toString()
		}

		@JvmStatic
		fun checkElementIndex(i: Int, i1: Int) {
			if (i >= 0 && i < i1) {
				return
			}
			val s: String?
			if (i >= 0) {
				if (i1 < 0) {
					Failures.illegalArgument(StringSupport.suffixed(i1, "negative size: "))
					return
				}
				s = LenientFormat.format("%s (%s) must be less than size (%s)", "index", i, i1)
			} else {
				s = LenientFormat.format("%s (%s) must not be negative", "index", i)
			}
			throw IndexOutOfBoundsException(s)
		}

		/**
		 * The check passes only when 0 <= i <= i1 <= i2, and the message names the first bad
		 * value. A start outside 0..i2 is reported first, then an end outside 0..i2, and only when
		 * both are in range the order. For example, (2, 1, 5) reports that end index 1 is less
		 * than start index 2.
		 */
		@JvmStatic
		fun checkPositionIndexes(i: Int, i1: Int, i2: Int) {
			if (i < 0 || i1 < i || i1 > i2) {
				throw IndexOutOfBoundsException(
					if (i >= 0 && i <= i2) {
						if (i1 >= 0 && i1 <= i2) {
							LenientFormat.format("end index (%s) must not be less than start index (%s)", i1, i)
						} else {
							badPositionIndex(i1, i2, "end index")
						}
					} else {
						badPositionIndex(i, i2, "start index")
					}
				)
			}
		}

		/**
		 * Expects a value outside 0..i1: a negative value gets the negative message, otherwise it
		 * exceeds the size. A negative size goes to illegalArgument, with null returned if that
		 * call returns.
		 */
		@JvmStatic
		fun badPositionIndex(i: Int, i1: Int, s: String): String? {
			if (i < 0) {
				return LenientFormat.format("%s (%s) must not be negative", s, i)
			}
			if (i1 >= 0) {
				return LenientFormat.format("%s (%s) must not be greater than size (%s)", s, i, i1)
			}
			Failures.illegalArgument(StringSupport.suffixed(i1, "negative size: "))
			return null
		}

		// The helpers the Java screens call under this holder's name: stringResource, collectAsState
		// of a StateFlow, materializeModifier, the node's composite key hash, mutableStateOf and
		// string templates.
		@JvmStatic
		fun getStringResource(id: Int, composer: ComposerState): String = StringResources.getStringResource(id, composer)

		@JvmStatic
		fun getFormattedString(id: Int, args: Array<Any?>, composer: ComposerState): String =
			StringResources.getFormattedString(id, args, composer)

		/**
		 * The group is opened and closed on composer, while the string is read through composer1;
		 * the last parameter is not read.
		 */
		@JvmStatic
		fun replaceGroupString(composer: ComposerState, key: Int, id: Int, composer1: ComposerState, unused: Boolean): String {
			composer.startReplaceGroup(key)
			val value = StringResources.getStringResource(id, composer1)
			composer.endReplaceGroup()
			return value
		}

		@JvmStatic
		fun rememberFlowValue(flow: kotlinx.coroutines.flow.StateFlow<*>, composer: ComposerState): SnapshotMutableState =
			PassUtils.rememberFlowValue(flow, composer)

		@JvmStatic
		fun materializeModifier(composer: ComposerState, modifier: Any?): ModifierList = RuntimeUtils.materialize(composer, modifier)

		/**
		 * updateKeyHash and applyKeyHash both forward the same four arguments to
		 * NodeHelpers.updateCompositeKeyHash.
		 */
		@JvmStatic
		fun updateKeyHash(hash: Int, composer: ComposerState, sameHash: Int, setter: Any?) =
			NodeHelpers.updateCompositeKeyHash(hash, composer, sameHash, setter)

		@JvmStatic
		fun applyKeyHash(hash: Int, composer: ComposerState, sameHash: Int, setter: Any?) =
			NodeHelpers.updateCompositeKeyHash(hash, composer, sameHash, setter)

		@JvmStatic
		fun createMutableState(value: Any?, policy: Equivalence?): SnapshotMutableState = PassUtils.createMutableState(value, policy)

		/**
		 * A null argument appears as the text null, so concat("a", null, "b") gives anullb;
		 * joinThree behaves the same way.
		 */
		@JvmStatic
		fun concat(first: String?, second: String?, third: String?): String = "$first$second$third"

		@JvmStatic
		fun joinThree(first: String?, second: String?, third: String?): String = "$first$second$third"
	}
}
