package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;

// Stand-in for Compose runtime's ComposableLambdaImpl: a composable lambda (block) called with
// its arguments followed by the composer and the changed flags. Each call runs in a restart group
// of its key, so the states the block reads recompose it alone; a tracked lambda given a new block
// recomposes the scopes that ran the old one.
public class ComposableBlock implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>,
        Function4<Object, Object, Object, Object, Object>, Function5<Object, Object, Object, Object, Object, Object>,
        Function6<Object, Object, Object, Object, Object, Object, Object> {
    public final int key;
    public final boolean tracked;
    private Object block;
    private final List<RestartScope> scopes = new ArrayList<>();

    public ComposableBlock(int key, Object block, boolean tracked) {
        this.key = key;
        this.block = block;
        this.tracked = tracked;
    }

    public Object getBlock() {
        return block;
    }

    /** Gives the lambda a new block; the scopes that ran the old one recompose. */
    public void update(Object newBlock) {
        if (newBlock != block) {
            boolean had = block != null;
            block = newBlock;
            if (had && tracked) {
                List<RestartScope> old = new ArrayList<>(scopes);
                scopes.clear();
                for (RestartScope s : old) {
                    s.invalidate();
                }
            }
        }
    }

    private Object call(final Object[] args) {
        int n = args.length;
        ComposerState composer = (ComposerState) args[n - 2];
        final int changed = ((Number) args[n - 1]).intValue();
        composer.startRestartGroup(key);
        RestartScope scope = composer.getCurrentRecomposeScope();
        // The scope is recorded even when the lambda is untracked; Compose records it only for a
        // tracked lambda. Here update still invalidates only tracked ones.
        if (scope != null && !scopes.contains(scope)) {
            scopes.add(scope);
        }
        int slot = n - 2;
        int dirty = changed | (composer.changed(this) ? (0b10 << (slot * 3 + 1)) : (0b01 << (slot * 3 + 1)));
        Object[] callArgs = args.clone();
        callArgs[n - 1] = dirty;
        Object result = invokeBlock(block, callArgs);
        RestartScope end = composer.endRestartGroup();
        if (end != null) {
            end.updateScope = (Function2<Object, Object, Object>) (nc, ignored) -> {
                Object[] again = args.clone();
                again[n - 2] = nc;
                again[n - 1] = changed | 1;
                return call(again);
            };
        }
        return result;
    }

    /** Calls a Function0..Function6 block with args. */
    @SuppressWarnings("unchecked")
    static Object invokeBlock(Object block, Object[] a) {
        // Only two to six arguments are handled (up to four before the composer and changed), and
        // any other count throws; Compose's ComposableLambdaImpl has invoke overloads for many
        // more parameters.
        switch (a.length) {
            case 2:
                return ((Function2<Object, Object, Object>) block).invoke(a[0], a[1]);
            case 3:
                return ((Function3<Object, Object, Object, Object>) block).invoke(a[0], a[1], a[2]);
            case 4:
                return ((Function4<Object, Object, Object, Object, Object>) block).invoke(a[0], a[1], a[2], a[3]);
            case 5:
                return ((Function5<Object, Object, Object, Object, Object, Object>) block).invoke(a[0], a[1], a[2], a[3], a[4]);
            case 6:
                return ((Function6<Object, Object, Object, Object, Object, Object, Object>) block).invoke(a[0], a[1], a[2], a[3], a[4], a[5]);
            default:
                throw new IllegalArgumentException("composable lambda with " + a.length + " arguments");
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return call(new Object[] {composer, changed});
    }

    @Override
    public Object invoke(Object p1, Object composer, Object changed) {
        // A content slot without a scope (@Composable () -> Unit) called the way scoped slots are.
        if (!(block instanceof Function3) && block instanceof Function2) {
            return call(new Object[] {composer, changed});
        }
        return call(new Object[] {p1, composer, changed});
    }

    @Override
    public Object invoke(Object p1, Object p2, Object composer, Object changed) {
        return call(new Object[] {p1, p2, composer, changed});
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object composer, Object changed) {
        return call(new Object[] {p1, p2, p3, composer, changed});
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object composer, Object changed) {
        return call(new Object[] {p1, p2, p3, p4, composer, changed});
    }

    /** rememberComposableLambda: the lambda remembered at this place, given block. */
    public static ComposableBlock remember(int key, boolean tracked, Object block, ComposerState composer) {
        Object r = composer.rememberedValue();
        // A remembered value that is not a ComposableBlock is replaced here; Compose casts the
        // remembered value to its lambda type, which throws on a mismatch.
        if (r == EmptySlot.INSTANCE || !(r instanceof ComposableBlock)) {
            r = new ComposableBlock(key, block, tracked);
            composer.updateRememberedValue(r);
        } else {
            ((ComposableBlock) r).update(block);
        }
        return (ComposableBlock) r;
    }
}
