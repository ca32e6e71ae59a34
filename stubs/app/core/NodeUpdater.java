package app.core;

// Stand-in under the name NodeUpdater: a ComposeUiNode setter type (see NodeSetter) whose static
// set() is Compose's Updater.set.
public interface NodeUpdater extends NodeSetter {
    static void set(ComposerState composer, Object setter, Object value) {
        NodeSetters.set(composer, setter, value);
    }
}
