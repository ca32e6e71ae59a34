package app.core;

// Stand-in for Kotlin's Reflection.getOrCreateKotlinClass (renamed): the class reference of a
// Java class.
public final class ClassRefs {
    private ClassRefs() {
    }

    public static ClassRef of(Class<?> jClass) {
        return new ClassRef(jClass);
    }
}
