/*
 * A two-argument composable callback whose behaviour is fixed by the constructor used. With kind
 * 0, it takes a transition holder, a content slot, a state value and a body. It animates a float
 * toward 1 when its state matches the transition's current or target state, and toward 0
 * otherwise. It caches a layer callback built from that animation, then emits a center-aligned box
 * node that hosts the body for its state. With kind 1, it just calls SettingsRow.AnimatedContent
 * again with the stored arguments. The four reference fields are typed Object because their
 * meaning depends on kind.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Composable lambda; {@code kind} 0 draws cross-faded content, 1 calls
 * {@link SettingsRow#AnimatedContent}.
 */
public final class AnimatedContentLambda extends Lambda implements Function2 {
    /**
     * Set to 0 by the four-argument constructor and to 1 by the five-argument one; invoke switches
     * on it, and any value other than 0 takes the default branch.
     */
    public final int kind;

    /**
     * A TransitionHolder for kind 0 and a Function0 for kind 1; invoke casts it back to the
     * matching type, so pairing the wrong constructor with a kind would fail at the cast.
     */
    public final Object target;
    public final Object content;

    /**
     * For kind 0, the value this slot displays; it is compared against the transition's current
     * and target states and then passed to the body. For kind 1, an AnimatedState handed on
     * unchanged.
     */
    public final Object state;
    public final Function2 body;

    public AnimatedContentLambda(final TransitionHolder target,
                                 final ContentSlot modifier,
                                 final Object state,
                                 final ComposableBlock body) {
        super(2);
        this.kind = 0;
        this.target = target;
        this.content = modifier;
        this.state = state;
        this.body = body;
    }

    public AnimatedContentLambda(final Function0 target,
                                 final ModifierChain content,
                                 final AnimatedState state,
                                 final Function2 body,
                                 int i) {
        super(2);
        this.kind = 1;
        this.target = target;
        this.content = content;
        this.state = state;
        this.body = body;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        Unit result;
        switch (this.kind) {
            case 0: {
                ComposerState composer = (ComposerState)p0;
                int changed = ((Number)p1).intValue();
                // In the changed bitmask, low bits equal to 2 mean the inputs are unchanged, so a
                // skipping composer can jump past the whole group. For example, changed = 6 gives
                // 6 & 3 = 2.
                if ((changed & 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TransitionHolder transitionState = (TransitionHolder) this.target;

                    SpecFunction specFunction = new SpecFunction(0, (ContentSlot)this.content);
                    VectorConverter spec = Converters.floatConverter;

                    // Fully visible while this content is the current state.
                    Object currentState = transitionState.currentState();
                    // Each comparison is wrapped in its own start/end group pair, so the group
                    // structure stays the same whichever way the comparison goes.
                    composer.startGroup(-438678252);
                    boolean isCurrentState = EqualityUtils.areEqual(currentState, this.state);
                    // Example: if the current state is "A" and this slot shows "A", the start
                    // value is 1.0. If the target is "B", the target value below is 0.0, so this
                    // slot animates from fully shown to hidden.
                    float initialValue = isCurrentState ? 1.0F : 0.0F;
                    composer.endGroup(false);

                    Float initial = initialValue;
                    Object targetState = transitionState.targetHolder.getValue();
                    composer.startGroup(-438678252);
                    boolean isTargetState = EqualityUtils.areEqual(targetState, this.state);
                    float targetValue = isTargetState ? 1.0F : 0.0F;
                    composer.endGroup(false);

                    Float target = targetValue;
                    // The animation spec is derived from the transition's own spec by a
                    // SpecFunction that wraps the content slot.
                    SpecResult specResult = (SpecResult)specFunction.invoke(transitionState.spec(), composer, 0);

                    TransitionData transitionData = TransitionAnimations.rememberTransition(transitionState,
                            initial, target, specResult, spec, composer, 0);
                    boolean dataChanged = composer.changed(transitionData);
                    Object remembered = composer.rememberedValue();
                    Object layerBlock;
                    // The layer callback is rebuilt only when the transition data changed or
                    // nothing has been remembered yet. Otherwise the same instance is reused, so
                    // the modifier built from it stays equal across recompositions.
                    if(dataChanged || EmptySlot.INSTANCE == remembered) {
                        layerBlock = new StateLambda(transitionData, 0);
                        composer.updateRememberedValue(layerBlock);
                    } else {
                        layerBlock = remembered;
                    }

                    Function1 layerCallback = (Function1)layerBlock;

                    ModifierChain layerModifier = androidx.compose.ui.graphics.a_2.a(ModifierRoot.EMPTY, layerCallback);
                    ComposableBlock contentBody = (ComposableBlock)this.body;

                    BoxMeasurePolicy measurePolicy = BoxLayouts.measurePolicy(AlignmentValues.CENTER, false);
                    int keyHash = composer.compositeKeyHash;
                    LocalValueMap localMap = composer.currentCompositionLocalMap();

                    ModifierChain materialized = ModifierMaterializer.materialize(composer, layerModifier);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    NodeFactory factory = NodeOps.Constructor;

                    // On first composition the composer is inserting, so a new node is built with
                    // the factory; on later passes the existing node is reused.
                    composer.startNode();
                    if(composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }

                    NodeUpdater.set(composer, NodeOps.SetMeasurePolicy, measurePolicy);
                    NodeUpdater.set(composer, NodeOps.SetLocalMap, localMap);

                    CompositeKeyHashSetter keyHashSetter = NodeOps.SetCompositeKeyHash;
                    // The key hash is written only for a new node or when the stored value
                    // differs, which avoids a redundant update on every recomposition.
                    if(composer.inserting || !EqualityUtils.areEqual(composer.rememberedValue(), keyHash)) {
                        StringConcatKt.setCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                    }

                    NodeUpdater.set(composer, NodeOps.SetModifier, materialized);
                    // The body runs between the node's start and end, so what it emits becomes the
                    // node's children.
                    contentBody.invoke(this.state, composer, 0);

                    // Closes the node opened by startNode; it must stay paired with that call.
                    composer.endGroup(true);
                }

                result = Unit.INSTANCE;
                break;
            }

            default: {
                ComposerState composer = (ComposerState)p0;
                ((Number)p1).intValue();
                // The constant flag 1 forces the callee to recompose instead of skipping, because
                // this path re-runs a call whose earlier result was invalidated.
                SettingsRow.AnimatedContent((Function0)this.target,
                        (ModifierChain)this.content,
                        (AnimatedState)this.state,
                        this.body,
                        composer,
                        UnsafeAccess.updateChangedFlags(1));
                result = Unit.INSTANCE;
            }
        }

        return result;
    }
}
