// Stand-in for androidx datastore's State (obfuscated s04, s04's subclasses zd1 Final and ld3
// ReadException): what the store's in-memory cache holds. Data and UnInitialized are the other two.
package app.core

abstract class s04(@JvmField val version: Int) {
    /** Nothing read yet. */
    object UnInitialized : s04(-1)

    /** The value last read, with the version it was read at. */
    class Data(@JvmField val value: Any?, version: Int) : s04(version)
}
