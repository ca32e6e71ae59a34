// Stand-in for androidx datastore's Final state (obfuscated zd1): the store is closed; the failure
// that closed it, if any.
package app.core

class zd1(@JvmField val finalException: Throwable?) : s04(Int.MAX_VALUE)
