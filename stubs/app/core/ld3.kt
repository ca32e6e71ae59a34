// Stand-in for androidx datastore's ReadException state (obfuscated ld3): a read failed; the
// version it was read at comes first, as the code builds it (ld3(-1, e)).
package app.core

class ld3(version: Int, @JvmField val readException: Throwable) : s04(version)
