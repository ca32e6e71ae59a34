package app.core;

// Stand-in for Compose runtime/UI helpers under the obfuscated holder q23: k is Modifier.then on
// the empty modifier, j is Updater.set (see NodeUpdates).
public final class q23 {
    public static ModifierList k(Object element) {
        return ModifierList.with(ModifierList.EMPTY, element);
    }

    public static void j(ComposerState composer, Object setter, Object value) {
        NodeUpdates.set(composer, setter, value);
    }

    private q23() {
    }
}
