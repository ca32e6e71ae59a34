// Stand-in for a renamed holder of kotlinx.coroutines' SupervisorJob() (a Java caller cannot
// reach its $default form) and the cached Rounded.PersonOutline icon.
package app.core

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

object SharedFactories {
    @JvmField
    var personIconCache: IconVector? = null

    @JvmStatic
    fun supervisor(): CompletableJob = SupervisorJob()
}
