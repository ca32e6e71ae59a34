package app.core

/*
 * Stands in for library singletons that DispatchFunction's lazy modes 15, 21 and 22 hand out
 * (renamed in the code, with no served class to point at). No caller in the code asks for those
 * modes, so nothing more of them is known: each is one shared instance, made on first use.
 */

class ServiceHandle

object LazyValues {
    @JvmField
    val shared: Lazy<ServiceHandle> = lazy { ServiceHandle() }
}

class ThetaValue

object ThetaDefaults {
    @JvmField
    val VALUE = ThetaValue()
}

object ZetaDefaults {
    @JvmField
    val VALUE = Any()
}

object EtaDefaults {
    @JvmField
    val VALUE = Any()
}
