package app.core

import kotlin.coroutines.Continuation

/**
 * Kind 23: the main panels' page effect (keyed on the pager state). Each page the pager settles on
 * becomes the selected panel and is reported through onPageChange (which saves it as the page to
 * open on).
 */
class FocusedMonitor(
    private val pager: Emitter,
    private val onPageChange: Function1<Any?, Any?>,
    private val selectedPanel: MutableBooleanState,
    completion: Continuation<*>?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val body: suspend () -> Any? = { run() }
        return (body as Function1<Continuation<Any?>, Any?>).invoke(completion as Continuation<Any?>)
    }

    private suspend fun run(): Any? {
        pager.pages().collect { page ->
            val index = page as Int
            selectedPanel.value = PanelIds.fromInt(index)
            onPageChange.invoke(index)
        }
        return Unit
    }
}
