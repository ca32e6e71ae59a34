package app.core

// Stand-in for Compose foundation's TargetedFlingBehavior under the name Sampler: performFling on
// a scroll scope with the initial velocity and a callback told the distance still to go; answers
// the velocity left over. ProgressFlowMapper (the pager's fling wrapper) calls it.
interface Sampler {
    suspend fun sample(sample: Sample, value: Float, collect: (Float) -> Unit): Float
}
