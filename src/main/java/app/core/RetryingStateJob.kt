/*
 * Runs four gesture and animation bodies as one state machine chosen by caseId. They cover a press
 * that may wait while a parent delays pressed state, an offset animation, an animation started
 * from a scroll controller's main-axis value, and a press that cancels any earlier press before
 * emitting a new one. create copies the arguments into a fresh instance that invoke then starts.
 * Before each suspend call a body saves the label and anything it needs after resuming in
 * savedState. No body uses delayMillis as a delay: it is passed to PressStart, PackedOffset,
 * PackedOffset.combine and mainAxisValue.
 */
package app.core

import android.view.ViewGroup
import android.view.ViewParent
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Implements Function2 so that it can be invoked as a suspend lambda with one argument plus the
 * completion.
 */
class RetryingStateJob : SuspendBlock, Function2<Any?, Any?, Any?> {
    /**
     * 0 on first entry, then the number of the suspend call in flight; case 0 uses 1 and 2, case 1
     * uses 1 and 2, case 2 uses 1, case 3 uses 1 and 2.
     */
    @JvmField
    var label = 0

    /**
     * Value kept across a suspension: the PressStart being emitted, the MotionSpec during snapTo,
     * the holder to clear, or the invoke argument in case 2.
     */
    @JvmField
    var savedState: Any? = null

    /**
     * 0 delayed press, 1 offset animation, 2 main-axis animation, any other value replacing press.
     */
    @JvmField
    val caseId: Int

    /**
     * The PressableNode, OffsetAnimator, ScrollDragController or MutableStateHolder that the
     * matching case casts it to.
     */
    @JvmField
    val receiver: Any?

    @JvmField
    val argument: Any?

    @JvmField
    val delayMillis: Long

    /**
     * Fixes caseId at 1 for the offset animation.
     */
    constructor(
        animator: OffsetAnimator?,
        spec: MotionSpec?,
        delayMillis: Long,
        completion: ContinuationHandle?
    ) : super(2, completion) {
        caseId = 1
        receiver = animator
        argument = spec
        this.delayMillis = delayMillis
    }

    /**
     * Shared constructor for cases 0, 2 and 3.
     */
    constructor(
        receiver: Any?,
        delayMillis: Long,
        argument: Any?,
        completion: ContinuationHandle?,
        caseId: Int
    ) : super(2, completion) {
        this.caseId = caseId
        this.receiver = receiver
        this.delayMillis = delayMillis
        this.argument = argument
    }

    /**
     * Only case 2 keeps the invoke argument, as the ScrollSession read by runCaseTwo.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle = when (caseId) {
        0 -> RetryingStateJob(receiver, delayMillis, argument, completion, 0)
        1 -> RetryingStateJob(receiver as OffsetAnimator?, argument as MotionSpec?, delayMillis, completion)
        2 -> {
            val job = RetryingStateJob(receiver, delayMillis, argument, completion, 2)
            job.savedState = value
            job
        }
        else -> RetryingStateJob(receiver, delayMillis, argument, completion, 3)
    }

    /**
     * The body runs on the new copy from label 0.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as ContinuationHandle) as RetryingStateJob).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? = when (caseId) {
        0 -> runCaseZero(result)
        1 -> runCaseOne(result)
        2 -> runCaseTwo(result)
        else -> runCaseThree(result)
    }

    /**
     * Emits a PressStart to the sink and stores it on the node. If the ancestor visitor flags the
     * node, or a parent view group delays child pressed state, it first waits tapDelayMillis. An
     * unattached node returns null and emits nothing.
     */
    private fun runCaseZero(result: Any?): Any? {
        val view = receiver as PressableNode
        val current = label
        val press: PressStart
        if (current == 0) {
            ResultChecks.throwOnFailure(result)
            // The visitor may set inform during the walk; the view parent chain is checked only
            // while it stays false.
            val inform = BooleanRef()
            val visitor = AncestorVisitor(inform, 0)
            if (!visitAncestors(view, visitor)) {
                return null
            }
            val hasParentPressDelay: Boolean = if (!inform.element) {
                hasDelayingParent(Helpers.requireView(view).parent)
            } else {
                true
            }
            if (hasParentPressDelay) {
                val tapDelay = PressTimeouts.tapDelayMillis
                label = 1
                if (Coroutines.delay(tapDelay, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        } else if (current == 1) {
            ResultChecks.throwOnFailure(result)
        } else if (current == 2) {
            val pending = savedState as PressStart?
            ResultChecks.throwOnFailure(result)
            // After resuming, the press is read back from savedState, since the local value is not
            // kept across the suspension.
            view.pressInteraction = pending
            return Unit
        } else {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // Label 0 without a delay and label 1 after the delay both arrive here.
        press = PressStart(delayMillis)
        val source = argument as InteractionSink
        savedState = press
        label = 2
        if (source.emit(press, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        view.pressInteraction = press
        return Unit
    }

    /**
     * If the animatable is already running, a spec that is not a BoundedMotionSpec is replaced by
     * the fallback, and both snapTo and onStart are skipped. Otherwise the value first snaps to
     * the start offset and onStart is called. In either case it then animates to the combined
     * target and, on normal completion, deactivates the animator and clears pending.
     */
    private fun runCaseOne(result: Any?): Any? {
        val animator = receiver as OffsetAnimator
        val animation = animator.animatable
        val current = label
        try {
            var spec: MotionSpec? = null
            var alreadyRunning = false
            when (current) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    val running = animation.runningState.value as Boolean
                    spec = argument as MotionSpec?
                    if (running) {
                        spec = if (spec is BoundedMotionSpec) spec else MotionDefaults.FALLBACK
                    }
                    // The running flag is read a second time; this reading alone decides whether
                    // snapTo and onStart are skipped.
                    if (animation.runningState.value as Boolean) {
                        alreadyRunning = true
                    } else {
                        val start = PackedOffset(delayMillis)
                        savedState = spec
                        label = 1
                        if (animation.snapTo(this, start) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                1 -> {
                    spec = savedState as MotionSpec?
                    ResultChecks.throwOnFailure(result)
                }
                2 -> ResultChecks.throwOnFailure(result)
                else -> {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            if (current != 2) {
                if (!alreadyRunning) {
                    animator.onStart.invoke()
                }
                // The target is derived from the current value after any snap, so in the
                // non-running case it is combined from the start offset itself.
                val target = PackedOffset.combine((animation.currentValue() as PackedOffset).packed, delayMillis)
                val nextAnimation = animator.animatable
                val targetOffset = PackedOffset(target)
                val update = OffsetUpdateCallback(animator, target)
                savedState = null
                label = 2
                if (OffsetAnimation.animateToDefault(nextAnimation, targetOffset, spec, update, this, 4) ===
                    COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            }
            animator.setActive(false)
            animator.pending = false
        } catch (unused: CancellationException) {
            // A cancelled animation finishes without resetting the animator.
        }
        return Unit
    }

    /**
     * Starts an animation from the controller's main-axis value for delayMillis, and its updates
     * go to UpdateLambda with the FloatHolder, the controller and the ScrollSession given to
     * invoke. Resuming at label 1 only rethrows a failure.
     */
    private fun runCaseTwo(result: Any?): Any? {
        val controller = receiver as ScrollDragController
        var outcome: Any? = Unit
        val current = label
        if (current != 0) {
            if (current == 1) {
                ResultChecks.throwOnFailure(result)
            } else {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                outcome = null
            }
        } else {
            ResultChecks.throwOnFailure(result)
            val scope = savedState as ScrollSession?
            val start = controller.mainAxisValue(delayMillis)
            val update = UpdateLambda(argument as FloatHolder?, controller, scope, 5)
            label = 1
            if (Animations.animateDefault(start, null, update, this, 12) === COROUTINE_SUSPENDED) {
                outcome = COROUTINE_SUSPENDED
            }
        }
        return outcome
    }

    /**
     * Replaces the press kept in the holder. An existing PressStart is first cancelled by emitting
     * a PressCancel, and the holder is cleared. A new PressStart is then emitted and stored. With
     * a null sink nothing is emitted, but the holder is still updated.
     */
    private fun runCaseThree(result: Any?): Any? {
        val result2 = argument as InteractionSink?
        val after = receiver as MutableStateHolder
        val current = label
        if (current != 0) {
            if (current != 1) {
                if (current == 2) {
                    val pending = savedState as PressStart?
                    ResultChecks.throwOnFailure(result)
                    after.setValue(pending)
                    return Unit
                }
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Resume after the cancel emit: the holder saved beforehand is cleared, then execution
            // goes on to the new press.
            val held = savedState as MutableStateHolder
            ResultChecks.throwOnFailure(result)
            held.setValue(null)
        } else {
            ResultChecks.throwOnFailure(result)
            val value = after.getValue() as PressStart?
            if (value != null) {
                val before = PressCancel(value)
                if (result2 != null) {
                    savedState = after
                    label = 1
                    if (result2.emit(before, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                after.setValue(null)
            }
        }
        // Reached directly from label 0 or after the cancel step, so a new press is always created
        // once the body gets this far.
        val press = PressStart(delayMillis)
        if (result2 != null) {
            savedState = press
            label = 2
            if (result2.emit(press, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        after.setValue(press)
        return Unit
    }

    // Walks the ancestor nodes carrying the 0x40000 kind bit; returns false when the node is not attached.
    private fun visitAncestors(view: PressableNode, visitor: AncestorVisitor): Boolean {
        // The walk needs an attached node; otherwise an illegal-state failure is raised and false
        // is returned.
        val self = view.node
        if (!self.isAttached) {
            Failures.illegalState("visitAncestors called on an unattached node")
            return false
        }
        // Starts at this node's parent. For each layout node it climbs the parent chain from the
        // node list's tail, then moves to the parent layout node. Layouts whose aggregate kind set
        // lacks the bit are skipped whole.
        var node: ElementNode? = self.parent
        var layout: HostNode? = ViewModelScopeKt.requireLayoutNode(view)
        outer@ while (layout != null) {
            if (((layout.nodes.head as ElementNode).aggregateChildKindSet and 0x40000) != 0) {
                while (node != null) {
                    if ((node.kindSet and 0x40000) != 0) {
                        // A matching composite is expanded: with exactly one matching delegate
                        // that delegate is followed directly, and with more they go onto a stack
                        // seeded with 16 slots.
                        var stack: NodeStack? = null
                        var entry: ElementNode? = node
                        while (entry != null) {
                            if (entry is KeyedNode) {
                                val key = entry.traverseKey()
                                // Only a KeyedNode whose traverse key is the very TARGET_KEY
                                // object reaches the visitor. A false answer stops the whole walk,
                                // yet the method still returns true.
                                if (if (TraverseKeys.TARGET_KEY !== key) false else !(visitor.invoke(entry) as Boolean)) {
                                    break@outer
                                }
                            } else if ((entry.kindSet and 0x40000) != 0 && entry is CompositeNode) {
                                var delegate = entry.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x40000) != 0) {
                                        if (++count == 1) {
                                            entry = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeStack(arrayOfNulls<ElementNode>(16))
                                            }
                                            if (entry != null) {
                                                stack.add(entry)
                                                entry = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // With a single matching delegate, the loop continues on it
                                // without touching the stack.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Otherwise the next entry is taken from the stack.
                            entry = ViewModelScopeKt.pop(stack)
                        }
                    }
                    node = node.parent
                }
            }
            layout = layout.parentLayoutNode
            node = layout?.nodes?.tail
        }
        return true
    }

    /**
     * Returns true at the first ViewGroup whose shouldDelayChildPressedState is true, and false
     * once the parent is null or not a ViewGroup.
     */
    private fun hasDelayingParent(start: ViewParent?): Boolean {
        var parent = start
        while (true) {
            if (parent == null || parent !is ViewGroup) {
                return false
            }
            if (parent.shouldDelayChildPressedState()) {
                return true
            }
            parent = parent.parent
        }
    }
}
