package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose runtime-saveable's rememberSaveable under the holder the settings panel
// calls; see RememberHelpers.
public final class ObjectStoreKt {
    public static Object rememberSaveable(Object[] inputs, Object saver, Function0<?> init, ComposerState composer, int changed, int defaults) {
        return RememberHelpers.rememberSaveable(inputs, saver, init, composer, changed, defaults);
    }

    private ObjectStoreKt() {
    }
}
