package app.core

/** Sets a state to the value given (kind 1: the browser address bar's editing flag; 21 and 22: the
 * pass sign-in and room access sheets' error from the sign-in page; 26 to 29: the Link screen's
 * join password, create password, create option and join code fields). */
class StateSetter(private val state: MutableState, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1, 21, 22, 26, 27, 28, 29 -> state.setValue(value)
            else -> throw IllegalStateException("Unknown StateSetter kind $kind")
        }
    }
}
