// Stand-in for a named coroutine-scope holder of the HTTP client engine (renamed): its name, its
// kind and the scope its work runs in; ScopeKind its kinds.
package app.core

import kotlinx.coroutines.CoroutineScope

enum class ScopeKind { DEFAULT }

class ScopedComponent(@JvmField val name: String, @JvmField val kind: ScopeKind, @JvmField val scope: CoroutineScope)
