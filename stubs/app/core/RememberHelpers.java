package app.core;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose runtime-saveable's rememberSaveable: remembered like remember(inputs), and
// saved under the composite key hash of its place in the host view's SaveableRegistry, so a
// recreated activity restores the value instead of calling init.
public final class RememberHelpers {
    private RememberHelpers() {
    }

    /** rememberSaveable(inputs, saver, key = null, init). */
    public static Object rememberSaveable(Object[] inputs, Object saver, Function0<?> init, ComposerState composer, int changed, int defaults) {
        String key = Integer.toString(composer.compoundKeyHash, 36);
        SaveableRegistry registry = composer.composition.host.saveableRegistry();
        Object remembered = composer.rememberedValue();
        if (remembered instanceof Entry && Arrays.equals(((Entry) remembered).inputs, inputs)) {
            return ((Entry) remembered).value;
        }
        Object saved = registry.consumeRestored(key);
        Object value;
        if (saved != null) {
            value = saver instanceof Saver ? ((Saver) saver).restore(saved) : saved;
        } else {
            value = init.invoke();
        }
        composer.updateRememberedValue(new Entry(registry, key, inputs, value, saver));
        return value;
    }

    /** rememberSaveable(inputs, stateSaver, init) for a mutable state: the state's value is saved. */
    public static SnapshotMutableState rememberSaveableState(Object[] inputs, Object saver, Function0<?> init, ComposerState composer) {
        Saver stateSaver = new Saver() {
            @Override
            public Object save(Object value) {
                Object inner = ((MutableState) value).getValue();
                return saver instanceof Saver ? ((Saver) saver).save(inner) : inner;
            }

            @Override
            public Object restore(Object saved) {
                return new SnapshotMutableState(saver instanceof Saver ? ((Saver) saver).restore(saved) : saved, null);
            }
        };
        Function0<Object> makeState = () -> {
            Object first = init.invoke();
            return first instanceof SnapshotMutableState ? first : new SnapshotMutableState(first, null);
        };
        return (SnapshotMutableState) rememberSaveable(inputs, stateSaver, makeState, composer, 0, 0);
    }

    /** What rememberSaveable keeps in its slot: registered to save while it is remembered. */
    static final class Entry implements RememberObserver {
        final SaveableRegistry registry;
        final String key;
        final Object[] inputs;
        final Object value;
        final Object saver;
        private final Function0<Object> provider;

        Entry(SaveableRegistry registry, String key, Object[] inputs, Object value, Object saver) {
            this.registry = registry;
            this.key = key;
            this.inputs = inputs;
            this.value = value;
            this.saver = saver;
            this.provider = () -> saver instanceof Saver ? ((Saver) saver).save(value) : value;
        }

        @Override
        public void onRemembered() {
            registry.register(key, provider);
        }

        @Override
        public void onForgotten() {
            registry.unregister(key, provider);
        }
    }
}
