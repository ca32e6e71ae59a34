/*
 * Holds four shared Kotlin lambda objects, each created with arity 5. They are separate instances
 * of one class, so only their identity tells them apart.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ConstantSpec extends Lambda {
    public static final ConstantSpec PRIMARY = new ConstantSpec(5);
    public static final ConstantSpec SECONDARY = new ConstantSpec(5);
    public static final ConstantSpec TERTIARY = new ConstantSpec(5);
    public static final ConstantSpec QUATERNARY = new ConstantSpec(5);

    public ConstantSpec(int i) {
        super(i);
    }
}
