package app.core;

import com.nornerix.app.browser.model.MediaType;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer; kind 1 builds the serializer that MediaType caches. Kind 6 is DeviceSync's
 * presence data provider: this phone's devices for the room's presence.
 */
public final class FrameCallback implements Function0 {
    public final int kind;

    public FrameCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return MediaType.buildSerializer();
            case 6:
                return DeviceSyncTasksKt.presenceData();
            default:
                throw new IllegalStateException("Unknown FrameCallback kind " + kind);
        }
    }

    // Made with a target, a consumed cell, a scroll scope and a step callback, a FrameCallback is
    // instead the frame block of a snapping fling (ComposeHelpers.flingDecay kind 0, flingTo kind 1;
    // UiExtensions runs it): each frame scrolls by the change since the last one, up to the target,
    // reports the step, and ends the animation when the scroll did not take the whole step or the
    // target is reached.
    private float target;
    private FloatCell consumed;
    private ScrollHandle scrollScope;
    private kotlin.jvm.functions.Function1<Object, Object> onStep;

    public FrameCallback(float target, FloatCell consumed, ScrollHandle scrollScope,
            kotlin.jvm.functions.Function1<Object, Object> onStep, int kind) {
        this.kind = kind;
        this.target = target;
        this.consumed = consumed;
        this.scrollScope = scrollScope;
        this.onStep = onStep;
    }

    public void onFrame(AnimationFrame frame) {
        if (kind == 0) {
            // Decay: consumed holds the value reached so far; past the target the last step stops there.
            boolean past = Math.abs(target) < Math.abs(frame.value);
            float reached = past ? ComposeHelpers.clampToTarget(frame.value, target) : frame.value;
            float delta = reached - consumed.element;
            float taken = scrollScope.scrollBy(delta);
            if (Math.abs(delta - taken) > 0.5f) {
                frame.cancelAnimation();
            }
            onStep.invoke(delta);
            if (past) {
                frame.cancelAnimation();
            }
            consumed.element = reached;
        } else {
            // Snap: consumed holds what the scroll has taken; the value is held to the cancel offset.
            float real = ComposeHelpers.clampToTarget(frame.value, target);
            float delta = real - consumed.element;
            float taken = scrollScope.scrollBy(delta);
            onStep.invoke(taken);
            if (Math.abs(delta - taken) > 0.5f || real != frame.value) {
                frame.cancelAnimation();
            }
            consumed.element += taken;
        }
    }
}
