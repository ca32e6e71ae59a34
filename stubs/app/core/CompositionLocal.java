package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose runtime's (Providable)CompositionLocal: a key read with consume(); with no
// provided value it answers its default, made once by its factory.
public class CompositionLocal {
    public final String name;
    private final Function0<?> defaultFactory;
    private Object defaultValue;
    private boolean defaultMade;

    public CompositionLocal(String name, Function0<?> defaultFactory) {
        this.name = name;
        this.defaultFactory = defaultFactory;
    }

    public CompositionLocal(Function0<?> defaultFactory) {
        this(null, defaultFactory);
    }

    public synchronized Object defaultValue() {
        if (!defaultMade) {
            defaultValue = defaultFactory == null ? null : defaultFactory.invoke();
            defaultMade = true;
        }
        return defaultValue;
    }

    /** provides(value): the pair a provider group installs. */
    public ProvidedValue provides(Object value) {
        return new ProvidedValue(this, value);
    }

    @Override
    public String toString() {
        return name != null ? name : super.toString();
    }
}
