// Stand-in for the receiver of BackgroundTaskLambda's body 2 (obfuscated b54; its class is not in
// the code): a scope that belongs to a ye4, whose E the body reads.
package app.core

interface b54 {
    val node: ye4
}
