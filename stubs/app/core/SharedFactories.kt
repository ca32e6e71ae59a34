// Stand-in for a renamed holder of kotlinx.coroutines' SupervisorJob() (a Java caller cannot
// reach its $default form), the cached Rounded.PersonOutline icon and the Link screen's default
// source icon.
package app.core

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

object SharedFactories {
    @JvmField
    var personIconCache: IconVector? = null

    @JvmStatic
    fun supervisor(): CompletableJob = SupervisorJob()

    @JvmStatic
    fun supervisorJob(): CompletableJob = SupervisorJob()

    private var sourceIcon: IconVector? = null

    /** The icon of a source with no icon of its own (Icons.Rounded.Sensors), built once. */
    @JvmStatic
    fun defaultSourceIcon(): IconVector = sourceIcon ?: run {
        val path = VectorPathBuilder(0)
        path.moveTo(12.0f, 10.0f)
        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
        path.close()
        val builder = VectorBuilder("Rounded.Sensors", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        VectorBuilder.addPath(builder, path.nodes, SolidFill(ColorValues.BLACK))
        builder.build().also { sourceIcon = it }
    }
}
