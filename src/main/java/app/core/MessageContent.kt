package app.core

/** A dialog's text slot (composer, changed); kind 11: the browser's error message held in [message]. */
class MessageContent(private val message: StateValue, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            11 -> ViewNodes.text(composer as ComposerState, (message.getValue() as String?) ?: "", null)
            else -> throw IllegalStateException("Unknown MessageContent kind $kind")
        }
        return Unit
    }
}
