package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose UI's LayoutNode constructor reference (ComposeUiNode.Constructor), passed
// to composer.createNode(). The other names the code gives it extend this; NodeSetters.Maker
// implements them all.
public interface NodeConstructor extends Function0<Object> {

    /** UUID.randomUUID as a factory (a popup's id). */
    Function0<Object> randomUuidFactory = java.util.UUID::randomUUID;
}
