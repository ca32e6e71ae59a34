// Stand-in for Compose UI's stringResource (with and without format arguments) under the name
// ResourceCache, and the cache of the Rounded.UnfoldMore icon the Link screen builds once.
package app.core

object ResourceCache {
    @JvmField
    var unfoldMoreIcon: VectorIcon? = null

    @JvmStatic
    fun string(id: Int, composer: ComposerState): String = StringResources.getStringResource(id, composer)

    @JvmStatic
    fun stringWithArgs(id: Int, args: Array<Any>, composer: ComposerState): String =
        StringResources.stringResourceWithArgs(id, args as Array<Any?>, composer)
}
