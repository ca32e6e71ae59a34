package app.core

// Stand-in for Compose foundation's FlingBehavior under the name ValueCollector: performFling on a
// scroll scope (the Sample) with the initial velocity, answering the velocity left over.
interface ValueCollector {
    suspend fun emit(sample: Sample, value: Float): Float
}
