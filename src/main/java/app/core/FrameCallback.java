package app.core;

import com.nornerix.app.browser.model.MediaType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Lazy initializer; kind 1 builds the serializer that MediaType caches.
 *
 * Made with a target, a consumed cell, a scroll scope and a step callback, it is instead the frame
 * block of a snapping fling (ComposeHelpers.flingDecay kind 0, flingTo kind 1): each frame scrolls
 * by the change since the last one, up to the target, reports the step and ends the animation when
 * the scroll did not take the whole step or the target is reached.
 */
public final class FrameCallback implements Function0, Function1 {
    public final int kind;
    private final float target;
    private final FloatCell consumed;
    private final ScrollHandle scrollScope;
    private final Function1<Object, Object> onStep;

    public FrameCallback(int kind) {
        this.kind = kind;
        this.target = 0f;
        this.consumed = null;
        this.scrollScope = null;
        this.onStep = null;
    }

    public FrameCallback(float target, FloatCell consumed, ScrollHandle scrollScope, Function1<Object, Object> onStep, int kind) {
        this.kind = kind;
        this.target = target;
        this.consumed = consumed;
        this.scrollScope = scrollScope;
        this.onStep = onStep;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return MediaType.buildSerializer();
            default:
                throw new IllegalStateException("Unknown FrameCallback kind " + kind);
        }
    }

    @Override
    public Object invoke(Object frame) {
        AnimationFrame f = (AnimationFrame) frame;
        if (kind == 0) {
            // Decay: consumed holds the value reached so far; past the target the last step stops there.
            boolean past = Math.abs(target) < Math.abs(f.value);
            float reached = past ? ComposeHelpers.clampToTarget(f.value, target) : f.value;
            float delta = reached - consumed.element;
            consume(f, delta);
            onStep.invoke(delta);
            if (past) {
                f.cancelAnimation();
            }
            consumed.element = reached;
        } else {
            // Snap: consumed holds what the scroll has taken; the value is held to the cancel offset.
            float real = ComposeHelpers.clampToTarget(f.value, target);
            float delta = real - consumed.element;
            float taken = scrollScope.scrollBy(delta);
            onStep.invoke(taken);
            if (Math.abs(delta - taken) > 0.5f || real != f.value) {
                f.cancelAnimation();
            }
            consumed.element += taken;
        }
        return Unit.INSTANCE;
    }

    private void consume(AnimationFrame f, float delta) {
        float taken = scrollScope.scrollBy(delta);
        if (Math.abs(delta - taken) > 0.5f) {
            f.cancelAnimation();
        }
    }
}
