package app.core

// Stand-in under the name RuntimeUtils for Compose UI's materializeModifier (see
// ModifierMaterializer) and kotlinx coroutines' delay.
object RuntimeUtils {
    @JvmStatic
    fun materialize(composer: ComposerState, modifier: Any?): ModifierList =
        ModifierMaterializer.materialize(composer, modifier)

    @JvmStatic
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}
