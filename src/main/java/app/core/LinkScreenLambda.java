/*
 * Implements one two-argument function type whose invoke picks a body by the variant fixed at
 * construction, so a single class serves many unrelated callbacks. Most bodies take a composer and
 * a changed-flags Integer, then either skip their group or emit UI: text labels, text buttons
 * whose callbacks are remembered in the composer, two vector icons cached in static holder fields
 * on first use, and a small box layout node. Cases 21, 23 and 24 combine a coroutine context with
 * an element, case 22 returns its Boolean argument, and cases 25 to 28 delegate to render
 * functions. Any other variant maps a Route to its path segments. Apart from variant, state lives
 * only in the static icon caches and the composer's remembered slots.
 */
package app.core;

import androidx.compose.foundation.layout.FillElement;

import com.segaiteam.sync.R;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LinkScreenLambda implements Function2 {

    // Selects which of the bodies below this instance runs.
    public final int variant;

    public LinkScreenLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        // EMPTY is what rememberedValue returns for a slot that has never been written; cases 1
        // and 6 compare against it to build their callback on first composition.
        EmptyMarker empty = EmptySlot.EMPTY;
        // Base modifier chain that cases 15 and 20 extend.
        ModifierHolder modifier = ModifierHolder.INSTANCE;
        // Every composable body returns Unit; only cases 21 to 24 and the default branch return a
        // computed value.
        Unit unit = Unit.INSTANCE;
        // For the composable bodies, (changed & 3) == 2 means the arguments are unchanged and the group may be skipped.
        switch (variant) {
            case 0:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Shows the kick string in ColorTokens.warningText, placed where the plain
                        // labels pass 0L.
                        TextButtonComposables.text(StringResources.getStringResource(R.string.nornerix_link_kick, composer), null,
                                ColorTokens.warningText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0,
                                131066);
                    }
                    return unit;
                }
            case 1:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        RoomManager roomManager = RoomManager.INSTANCE;
                        boolean changed = composer.changed(roomManager);
                        Object remembered = composer.rememberedValue();
                        // A new reference is built when RoomManager.INSTANCE differs from the
                        // value the composer recorded last time, or when nothing is remembered
                        // yet; otherwise the stored one is reused, so textButton receives the same
                        // callback object across recompositions.
                        if (changed || remembered == empty) {
                            // The reference is bound to the RoomManager singleton and calls its
                            // no-argument acknowledgeKick when invoked.
                            MemberReference reference = new MemberReference(0, roomManager, RoomManager.class,
                                    "acknowledgeKick", "acknowledgeKick()V", 0, 3);
                            composer.updateRememberedValue(reference);
                            remembered = reference;
                        }
                        // The remembered value is cast back to a function reference and passed to
                        // textButton together with ListUtil.kickAcknowledgeLabel.
                        FlowUtil.textButton((Function0) (FunctionReferenceImpl) remembered, null, false, null, null, null,
                                ListUtil.kickAcknowledgeLabel, composer, 805306368, 510);
                    }
                    return unit;
                }
            case 2:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Uses the same warning colour as case 0, for the kick-and-ban string.
                        TextButtonComposables.text(StringResources.getStringResource(R.string.nornerix_link_kick_ban, composer),
                                null, ColorTokens.warningText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                384, 0, 131066);
                    }
                    return unit;
                }
            case 3:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Cases 3, 4, 7, 8, 9, 11, 12, 13, 17 and 18 make this exact call and
                        // differ only in the string resource; every styling argument stays at its
                        // default 0L, null or 0.
                        TextButtonComposables.text(StringResources.getStringResource(R.string.nornerix_link_select_source,
                                composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                                131070);
                    }
                    return unit;
                }
            case 4:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextButtonComposables.text(StringResources.getStringResource(R.string.nornerix_link_kicked, composer),
                                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 5:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The holder field is static, so it is shared by every instance and
                        // composition; a null value sends this body into the construction below.
                        VectorIcon icon = CopyIconHolder.contentCopy;
                        if (icon == null) {
                            // Built once and cached.
                            VectorIconBuilder builder = new VectorIconBuilder("Rounded.ContentCopy", 24.0F, 24.0F, 24.0F,
                                    24.0F, 0L, 0, false, 96);
                            int fillType = FillTypes.defaultType;
                            SolidBrush fill = new SolidBrush(ColorValues.BLACK);
                            VectorPathBuilder path = new VectorPathBuilder(0);
                            // Absolute commands set coordinates and relative ones offset from the
                            // current point: from (15,20) the outline runs left to x 5, up to y 7,
                            // curves by (-1,-1) to (4,6), curves to (3,7), goes down 13 to (3,20),
                            // curves by (2,2) to (5,22), right 10 to (15,22), curves to (16,21)
                            // and ends back at (15,20).
                            path.moveTo(15.0F, 20.0F);
                            path.horizontalLineTo(5.0F);
                            path.verticalLineTo(7.0F);
                            path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                            path.horizontalLineToRelative(0.0F);
                            path.curveTo(3.45F, 6.0F, 3.0F, 6.45F, 3.0F, 7.0F);
                            path.verticalLineToRelative(13.0F);
                            path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            path.horizontalLineToRelative(10.0F);
                            path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                            path.verticalLineToRelative(0.0F);
                            path.curveTo(16.0F, 20.45F, 15.55F, 20.0F, 15.0F, 20.0F);
                            path.close();
                            // The second subpath outlines a rectangle spanning x 7 to 20 and y 2
                            // to 18, whose corners are 2-unit curves such as (20,4) to (18,2).
                            path.moveTo(20.0F, 16.0F);
                            path.verticalLineTo(4.0F);
                            path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            path.horizontalLineTo(9.0F);
                            path.curveTo(7.9F, 2.0F, 7.0F, 2.9F, 7.0F, 4.0F);
                            path.verticalLineToRelative(12.0F);
                            path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            path.horizontalLineToRelative(9.0F);
                            path.curveTo(19.1F, 18.0F, 20.0F, 17.1F, 20.0F, 16.0F);
                            path.close();
                            // The third subpath traces the rectangle x 9 to 18, y 4 to 16, inside
                            // the second one.
                            path.moveTo(18.0F, 16.0F);
                            path.horizontalLineTo(9.0F);
                            path.verticalLineTo(4.0F);
                            path.horizontalLineToRelative(9.0F);
                            path.verticalLineTo(16.0F);
                            path.close();
                            // All three subpaths go into one path with a single solid black fill.
                            VectorIconBuilder.addPath(builder, path.nodes, fill);
                            icon = builder.build();
                            CopyIconHolder.contentCopy = icon;
                        }
                        // The tint and the copy-room-code string are passed with the cached icon;
                        // the string is resolved on every composition, unlike the icon.
                        IconComposables.icon(icon, StringResources.getStringResource(R.string.nornerix_link_copy_room_code,
                                composer), null, ColorTokens.copyIconTint, composer, 3072, 4);
                    }
                    return unit;
                }
            case 6:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        RoomManager roomManager = RoomManager.INSTANCE;
                        boolean changed = composer.changed(roomManager);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            MemberReference reference = new MemberReference(0, roomManager, RoomManager.class,
                                    "acknowledgeBan", "acknowledgeBan()V", 0, 4);
                            composer.updateRememberedValue(reference);
                            remembered = reference;
                        }
                        // Mirrors case 1, with a reference to acknowledgeBan and
                        // ListUtil.banAcknowledgeLabel.
                        FlowUtil.textButton((Function0) (FunctionReferenceImpl) remembered, null, false, null, null, null,
                                ListUtil.banAcknowledgeLabel, composer, 805306368, 510);
                    }
                    return unit;
                }
            case 7:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextButtonComposables.text(StringResources.getStringResource(R.string.nornerix_link_access_denied,
                                composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                                131070);
                    }
                    return unit;
                }
            case 8:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextButtonComposables.text(StringResources.getStringResource(R.string.nornerix_link_create_room,
                                composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                                131070);
                    }
                    return unit;
                }
            case 9:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextButtonComposables.text(StringResources.getStringResource(R.string.nornerix_link_join_room,
                                composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                                131070);
                    }
                    return unit;
                }
            case 10:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Same lazy cache as the copy icon, in a separate static holder field.
                        VectorIcon icon = MoreIconHolder.moreHoriz;
                        if (icon == null) {
                            // Built once and cached.
                            VectorIconBuilder builder = new VectorIconBuilder("Rounded.MoreHoriz", 24.0F, 24.0F, 24.0F,
                                    24.0F, 0L, 0, false, 96);
                            int fillType = FillTypes.defaultType;
                            SolidBrush fill = new SolidBrush(ColorValues.BLACK);
                            // Each dot is four curves: from (6,10) the first moves by (-2,2) to
                            // (4,12), then the reflected curves reach (6,14), (8,12) and back to
                            // (6,10), giving a circle of radius 2 centred on (6,12).
                            VectorPathBuilder path = PathFactory.startAt(6.0F, 10.0F);
                            path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
                            path.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
                            path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
                            path.close();
                            // The same four curves repeat from (18,10) and then (12,10), so the
                            // three dots are centred at x 6, 18 and 12 on y 12.
                            path.moveTo(18.0F, 10.0F);
                            path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
                            path.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
                            path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
                            path.close();
                            path.moveTo(12.0F, 10.0F);
                            path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
                            path.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
                            path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
                            path.close();
                            VectorIconBuilder.addPath(builder, path.nodes, fill);
                            icon = builder.build();
                            MoreIconHolder.moreHoriz = icon;
                        }
                        // Pairs the cached icon with the actions string and
                        // ColorTokens.actionsIconTint.
                        IconComposables.icon(icon, StringResources.getStringResource(R.string.nornerix_link_actions, composer),
                                null, ColorTokens.actionsIconTint, composer, 3072, 4);
                    }
                    return unit;
                }
            case 11:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextButtonComposables.text(StringResources.getStringResource(
                                R.string.startup_update_available_title, composer), null, 0L, 0L, null, null, 0L, null, 0L,
                                0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 12:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextButtonComposables.text(StringResources.getStringResource(
                                R.string.startup_update_available_message, composer), null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 13:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextButtonComposables.text(StringResources.getStringResource(R.string.pass_title, composer), null,
                                0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            // Cases 14, 16 and 19 emit nothing when not skipped; they only carry out the skip
            // check.
            case 14:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 15:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Unlike the plain labels, this title extends the base modifier and sets a
                        // TextAlignment and TypeScale.headerStyle, so its trailing flag arguments
                        // also differ.
                        String title = StringResources.getStringResource(R.string.select_video_source, composer);
                        TextStyle style = TypeScale.headerStyle;
                        TextButtonComposables.text(title, androidx.compose.foundation.layout.d.c(modifier, 1.0F), 0L, 0L,
                                null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style, composer, 48, 1572864,
                                65020);
                    }
                    return unit;
                }
            case 16:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 17:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextButtonComposables.text(StringResources.getStringResource(R.string.web_select_video, composer),
                                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 18:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextButtonComposables.text(StringResources.getStringResource(R.string.web_load_error, composer),
                                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 19:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 20:
                {
                    ComposerState composer = (ComposerState) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // A box holding a 36x4 bar with rounded corners.
                        UiModifier barModifier = androidx.compose.foundation.layout.a_2.m(ComposeUtil.clip(
                                androidx.compose.foundation.layout.d.d(androidx.compose.foundation.layout.d.m(
                                        androidx.compose.foundation.layout.a_2.m(modifier, 0.0F, 12.0F, 1), 36.0F), 4.0F),
                                RoundedShapes.rounded(2.0F)), 16.0F, 0.0F, 2);
                        AxisPolicy measurePolicy = BoxLayouts.boxMeasurePolicy(Alignment.TOP_START,
                                false);
                        // The key hash and the current local map are read before the node starts,
                        // so they can be stored on the new or reused node below.
                        int keyHash = composer.compoundKeyHash;
                        LocalValueMap localMap = composer.getCurrentCompositionLocalMap();
                        UiModifier materialized = DelayKt.materializeModifier(composer, barModifier);
                        NodeConstructor constructor = UiNodeSetters.constructor;
                        // Must be matched by composer.end(true) at the end of this branch;
                        // createNode runs only while the composer is inserting, and otherwise
                        // useNode reuses the existing node.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, UiNodeSetters.setMeasurePolicy, measurePolicy);
                        NodeUpdater.set(composer, UiNodeSetters.setLocalMap, localMap);
                        KeyHashSetter setKeyHash = UiNodeSetters.setCompositeKeyHash;
                        // The key-hash setter runs only when the node is new or the remembered
                        // value differs from the current hash, so an unchanged hash triggers no
                        // update.
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            PathFactory.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        NodeUpdater.set(composer, UiNodeSetters.setModifier, materialized);
                        FillElement fill = androidx.compose.foundation.layout.d.c;
                        // The surface colour is ColorTokens.handleColor passed through withAlpha
                        // with factor 0.4.
                        long color = ColorValues.withAlpha(0.4F, ColorTokens.handleColor);
                        // The surface uses the same 2-unit rounded shape as the clipped bar and
                        // receives FlowUtil.surfaceContent.
                        SurfaceComposables.surface(fill, RoundedShapes.rounded(2.0F), color, 0L, 0.0F, 0.0F, null,
                                FlowUtil.surfaceContent, composer, 12583302, 120);
                        // Closes the node opened by startReusableNode; without it the composer's
                        // group structure would be left unbalanced.
                        composer.end(true);
                    }
                    return unit;
                }
            case 21:
                {
                    // Folds one element into an accumulated context, and the element replaces any
                    // existing entry with the same key.
                    CoroutineContext context = (CoroutineContext) o;
                    ContextElement element = (ContextElement) o1;
                    CoroutineContext result = element;
                    // Removing the element's key first means an older element with that key is
                    // replaced, not duplicated; for context [Job, Dispatcher] and element Name,
                    // remaining is [Job, Dispatcher], its interceptor is Dispatcher and
                    // withoutInterceptor is Job, so the result is ((Job, Name), Dispatcher).
                    CoroutineContext remaining = context.minusKey(element.getKey());
                    EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                    // EmptyCoroutineContext is a singleton, so a reference comparison detects
                    // emptiness; when the element's key was the only entry, the element alone is
                    // returned.
                    if (remaining != emptyContext) {
                        // Keeps the interceptor as the outermost element.
                        ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                        ContinuationInterceptor interceptor = (ContinuationInterceptor) remaining.get(interceptorKey);
                        if (interceptor == null) {
                            result = new CombinedContext(remaining, element);
                        } else {
                            CoroutineContext withoutInterceptor = remaining.minusKey(interceptorKey);
                            // If the interceptor was the only other entry, the result is the
                            // element followed by the interceptor.
                            if (withoutInterceptor == emptyContext) {
                                result = new CombinedContext(result, interceptor);
                            } else {
                                result = new CombinedContext(new CombinedContext(withoutInterceptor, element), interceptor);
                            }
                        }
                    }
                    return result;
                }
            case 22:
                {
                    // Returns the first argument as given and ignores the second; a non-Boolean
                    // first argument fails the cast.
                    Boolean value = (Boolean) o;
                    return value;
                }
            case 23:
                // Library plus replaces an element with the same key and keeps the interceptor
                // last, giving the same result that case 21 builds by hand.
                return ((CoroutineContext) o).plus((ContextElement) o1);
            case 24:
                // Makes the same call as case 23.
                return ((CoroutineContext) o).plus((ContextElement) o1);
            case 25:
                {
                    ComposerState composer = (ComposerState) o;
                    // Cases 25 to 28 ignore the second argument and do not check the skip
                    // condition here; they render directly, passing flags from
                    // UnsafeAccess.updateChangedFlags(1).
                    EmptyContent.render(UnsafeAccess.updateChangedFlags(1), composer);
                    return unit;
                }
            case 26:
                {
                    ComposerState composer = (ComposerState) o;
                    // Cases 26 and 28 both call renderPrimary, and case 27 calls renderSecondary.
                    ScopeFactory.renderPrimary(UnsafeAccess.updateChangedFlags(1), composer);
                    return unit;
                }
            case 27:
                {
                    ComposerState composer = (ComposerState) o;
                    ScopeFactory.renderSecondary(UnsafeAccess.updateChangedFlags(1), composer);
                    return unit;
                }
            case 28:
                {
                    ComposerState composer = (ComposerState) o;
                    ScopeFactory.renderPrimary(UnsafeAccess.updateChangedFlags(1), composer);
                    return unit;
                }
            default:
                {
                    // Path segments for a route.
                    Route route = (Route) o1;
                    // Only the second argument is read, and this branch also receives every
                    // variant outside 0 to 28.
                    List list;
                    // Singleton routes are matched by equals and routes carrying data by
                    // instanceof; a PlayerRoute whose id prints as 42 gives [player, 42], and a
                    // DeviceRoute uses its deviceId unchanged as the second segment.
                    if (route.equals(MainRoute.INSTANCE)) {
                        list = CollectionsKt.listOf("main");
                    } else if (route instanceof PlayerRoute) {
                        list = CollectionsKt.listOf(new String[]{"player", ((PlayerRoute) route).id.toString()});
                    } else if (route instanceof DeviceRoute) {
                        list = CollectionsKt.listOf(new String[]{"device", ((DeviceRoute) route).deviceId});
                    } else if (route.equals(BrowserRoute.INSTANCE)) {
                        list = CollectionsKt.listOf("browser");
                    } else if (route.equals(LanguageRoute.INSTANCE)) {
                        list = CollectionsKt.listOf("language");
                    } else if (route.equals(AboutRoute.INSTANCE)) {
                        list = CollectionsKt.listOf("about");
                    } else if (route.equals(RoomsRoute.INSTANCE)) {
                        list = CollectionsKt.listOf("rooms");
                    } else if (route.equals(AccountRoute.INSTANCE)) {
                        list = CollectionsKt.listOf("account");
                    } else if (route.equals(VideoLoginRoute.INSTANCE)) {
                        list = CollectionsKt.listOf("video-login");
                    } else if (route.equals(RoomAccessRoute.INSTANCE)) {
                        list = CollectionsKt.listOf("room-access");
                    } else if (route.equals(PlansRoute.INSTANCE)) {
                        list = CollectionsKt.listOf("plans");
                    } else {
                        // A route matching none of the branches goes to
                        // Failures.noWhenBranchMatched; the null list is returned only if that
                        // call returns normally.
                        Failures.noWhenBranchMatched();
                        list = null;
                    }
                    return list;
                }
        }
    }

    /**
     * The first argument is not stored, so for the same variant this constructor leaves the object
     * in the same state as the single-argument one.
     */
    public LinkScreenLambda(int ignored, int variant) {
        this.variant = variant;
    }
}
