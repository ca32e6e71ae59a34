// Stand-in for the obfuscated holder ye4 of BackgroundTaskLambda's body 2: W gives the ye4 a b54
// belongs to, E is the value the body wraps in a uk.
package app.core

class ye4(@JvmField val E: Any?) {
    companion object {
        @JvmStatic
        fun W(scope: b54): ye4 = scope.node
    }
}
