package app.core

// Stands in for the callback ProgressFlowMapper (the pager's fling wrapper) gives its Sampler, bound
// to the mapper and the fling's scope, told the distance still to go. Its body is not in the first
// commit and nothing says what it does, so calling it fails. ScrollDragController makes kind 9 of
// the same lambda class, bound to itself (its settleDispatcher, which nothing calls).
class CollectLambda(@JvmField val owner: Any, @JvmField val sample: Sample?) : (Float) -> Unit {
    @JvmField
    var kind: Int = 0

    constructor(kind: Int, owner: ScrollDragController) : this(owner, null) {
        this.kind = kind
    }

    override fun invoke(remaining: Float) {
        throw UnsupportedOperationException("CollectLambda: its body is not in the first commit")
    }
}
