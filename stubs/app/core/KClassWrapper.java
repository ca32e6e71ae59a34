package app.core;

// Stand-in for kotlin.jvm.internal.ClassReference: a KClass over a Java class.
public final class KClassWrapper implements KClassHolder {
    private final Class<?> javaClass;

    public KClassWrapper(Class<?> javaClass) {
        this.javaClass = javaClass;
    }

    public Class<?> getJavaClass() {
        return javaClass;
    }
}
