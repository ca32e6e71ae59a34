package app.core;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stand-in for Compose UI's ComposeUiNode companion and Updater: the node constructor, the
// setters a layout node takes (modifier, measure policy, composition locals, key hash, ...) and
// Updater.set, which applies a setter when its value differs from the one remembered.
public final class NodeSetters {
    private NodeSetters() {
    }

    /** One setter; kind says what it sets on the node. */
    public static final class Setter implements UiFunction, SetterRef, CompositeKeyHashSetter, KeyHashSetter, NodeUpdate,
            ReconcileFunction, SetHashFunction, SetterBlock, ComposeLambdas, NodeUpdater, vg {
        public final String kind;

        Setter(String kind) {
            this.kind = kind;
        }

        @Override
        public Object invoke(Object node, Object value) {
            ViewNode n = (ViewNode) node;
            switch (kind) {
                case "modifier":
                    n.setModifier(value);
                    break;
                case "measurePolicy":
                    n.setMeasurePolicy(value);
                    break;
                case "locals":
                    if (value instanceof LocalsMap) {
                        n.locals = (LocalsMap) value;
                    }
                    break;
                case "keyHash":
                    if (value instanceof Integer) {
                        n.compositeKeyHash = (Integer) value;
                    }
                    break;
                default:
                    // density, layout direction, view configuration, composition context: no
                    // view of this stand-in depends on them.
                    break;
            }
            return Unit.INSTANCE;
        }

        @Override
        public String toString() {
            return "Set(" + kind + ")";
        }
    }

    /** The layout node constructor. */
    public static final class Maker implements NodeConstructor, ComposeNodeFactory, NodeFactory, ComposeNodeConstructor, ah0 {
        public final ViewNode.Kind kind;

        Maker(ViewNode.Kind kind) {
            this.kind = kind;
        }

        @Override
        public Object invoke() {
            return new ViewNode(kind);
        }
    }

    public static final Maker CONSTRUCTOR = new Maker(ViewNode.Kind.LAYOUT);
    public static final Setter SET_MODIFIER = new Setter("modifier");
    public static final Setter SET_MEASURE_POLICY = new Setter("measurePolicy");
    public static final Setter SET_LOCALS = new Setter("locals");
    public static final Setter SET_KEY_HASH = new Setter("keyHash");
    public static final Setter SET_DENSITY = new Setter("density");
    public static final Setter SET_RECONCILE = new Setter("reconcile");
    public static final Setter SET_COMPOSITION_CONTEXT = new Setter("compositionContext");

    /** Updater.set: applies setter to the current node when value differs from the remembered one. */
    @SuppressWarnings("unchecked")
    public static void set(ComposerState composer, Object setter, Object value) {
        if (composer.inserting || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, (Function2) setter);
        }
    }

    /** The composite key hash setter pattern: the hash is remembered and applied. */
    @SuppressWarnings("unchecked")
    public static void applyKeyHash(int hash, ComposerState composer, Object setter) {
        composer.updateRememberedValue(hash);
        composer.apply(hash, (Function2) setter);
    }
}
