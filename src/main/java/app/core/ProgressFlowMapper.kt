package app.core

/**
 * Échantillonne [sample] via [sampler], en lui passant un collecteur lié à
 * cet échantillon, et renvoie la valeur obtenue.
 */
internal class ProgressFlowMapper(
    val sampler: Sampler,
    val sink: Emitter,
) : ValueCollector {

    override suspend fun emit(sample: Sample, value: Float): Float {
        val collect = CollectLambda(this, sample)
        // The collector is bound to both this mapper and this sample; the sampler's result is
        // converted to Float.
        return sampler.sample(sample, value, collect).toFloat()
    }
}
