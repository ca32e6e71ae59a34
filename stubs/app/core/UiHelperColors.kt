// Stand-ins for Compose UI's Color(argb: Long) and Color.compositeOver(background) and for the
// Rounded.Link icon the Link screen's source picker shows, reached as UiHelpers.argb,
// UiHelpers.compositeOver and UiHelpers.pickerIcon (UiHelpers is the passes area's object).
package app.core

/** Color(0xAARRGGBB) packed as ColorValues packs it. */
fun UiHelpers.argb(argb: Long): Long = ColorValues.pack(argb.toInt())

/** The colour drawn over [background]: source-over alpha compositing of the two sRGB colours. */
fun UiHelpers.compositeOver(color: Long, background: Long): Long {
    val fg = (color ushr 32).toInt()
    val bg = (background ushr 32).toInt()
    val fa = ((fg ushr 24) and 0xff) / 255f
    val ba = ((bg ushr 24) and 0xff) / 255f
    val a = fa + ba * (1f - fa)
    fun channel(shift: Int): Int {
        if (a == 0f) return 0
        val f = ((fg shr shift) and 0xff) / 255f
        val b = ((bg shr shift) and 0xff) / 255f
        return Math.round((f * fa + b * ba * (1f - fa)) / a * 255f)
    }
    val packed = (Math.round(a * 255f) shl 24) or (channel(16) shl 16) or (channel(8) shl 8) or channel(0)
    return ColorValues.pack(packed)
}

private var linkIcon: IconVector? = null

/** Icons.Rounded.Link, built once. */
fun UiHelpers.pickerIcon(): IconVector = linkIcon ?: run {
    val path = VectorPathBuilder(0)
    path.moveTo(17.0f, 7.0f)
    path.horizontalLineToRelative(-3.0f)
    path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
    path.reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
    path.horizontalLineToRelative(3.0f)
    path.curveToRelative(1.65f, 0.0f, 3.0f, 1.35f, 3.0f, 3.0f)
    path.reflectiveCurveToRelative(-1.35f, 3.0f, -3.0f, 3.0f)
    path.horizontalLineToRelative(-3.0f)
    path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
    path.reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
    path.horizontalLineToRelative(3.0f)
    path.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
    path.reflectiveCurveToRelative(-2.24f, -5.0f, -5.0f, -5.0f)
    path.close()
    val builder = VectorBuilder("Rounded.Link", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    VectorBuilder.addPath(builder, path.nodes, SolidFill(ColorValues.BLACK))
    builder.build().also { linkIcon = it }
}
