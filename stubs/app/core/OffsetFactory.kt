package app.core

// Stand-in for Compose UI's Offset(x, y) constructor on the packed form (CommonOps.packOffset).
object OffsetFactory {
    @JvmStatic
    fun create(x: Float, y: Float): Long = CommonOps.packOffset(x, y)
}
