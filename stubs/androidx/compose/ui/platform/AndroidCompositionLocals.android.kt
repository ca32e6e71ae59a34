// Stand-in for Compose UI's AndroidCompositionLocals (LocalContext, LocalConfiguration, LocalView,
// ...) under their real names and the short field names the code reads (b, a_3, f): the same keys
// as app.core.HostLocals, whose values the host view gives its content.
package androidx.compose.ui.platform

import app.core.CompositionLocal
import app.core.HostLocals

@JvmField
val LocalContext: CompositionLocal = HostLocals.LOCAL_CONTEXT

@JvmField
val LocalConfiguration: CompositionLocal = HostLocals.LOCAL_CONFIGURATION

@JvmField
val LocalView: CompositionLocal = HostLocals.LOCAL_VIEW

@JvmField
val LocalLifecycleOwner: CompositionLocal = HostLocals.LOCAL_LIFECYCLE_OWNER

/** LocalContext. */
@JvmField
val b: CompositionLocal = HostLocals.LOCAL_CONTEXT

/** LocalConfiguration. */
@JvmField
val a_3: CompositionLocal = HostLocals.LOCAL_CONFIGURATION

/** LocalView. */
@JvmField
val f: CompositionLocal = HostLocals.LOCAL_VIEW
