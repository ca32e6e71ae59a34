package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Stand-in for Compose runtime's CompositionImpl together with the Recomposer's frame loop: owns
// the slot table of one ComposeHostView, composes its content, re-runs the restart scopes that
// state writes invalidate (on the main looper), and applies each pass: the views of the nodes,
// then forgotten and remembered values, then side effects.
public final class CompositionRoot {
    private static final int ROOT_KEY = 100;

    final ComposeViewBase host;
    final CompositionParent parent;
    final ComposerState composer;
    final ComposerState.Group root = new ComposerState.Group(0, null, null);
    private final LinkedHashSet<RestartScope> invalid = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Function2<ComposerState, Integer, ?> content;
    private boolean scheduled;
    private boolean composing;
    boolean disposed;

    CompositionRoot(ComposeViewBase host, CompositionParent parent) {
        this.host = host;
        this.parent = parent == null ? CompositionParent.forHost(host) : parent;
        this.composer = new ComposerState(this, this.parent);
    }

    /** Composes content from scratch (or over the last pass, keeping what is remembered). */
    public void setContent(Function2<ComposerState, Integer, ?> content) {
        this.content = content;
        composeAll();
    }

    void composeAll() {
        if (disposed || content == null) {
            return;
        }
        composing = true;
        try {
            composer.beginPass(root, 0, root.children.isEmpty(), host.hostLocals(), 0);
            composer.startReplaceGroup(ROOT_KEY);
            content.invoke(composer, 0);
            composer.endReplaceGroup();
            composer.endPass();
            applyChanges();
        } finally {
            composing = false;
        }
        recomposeInvalid();
    }

    void invalidate(RestartScope scope) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> invalidate(scope));
            return;
        }
        if (disposed || scope.released) {
            return;
        }
        scope.invalid = true;
        invalid.add(scope);
        if (!scheduled && !composing) {
            scheduled = true;
            handler.post(this::recomposeInvalid);
        }
    }

    void validated(RestartScope scope) {
        scope.invalid = false;
        invalid.remove(scope);
    }

    /** True while scopes wait to be recomposed. */
    public boolean hasInvalidations() {
        return !invalid.isEmpty();
    }

    /** Re-runs every invalid scope, shallowest first, applying after each. */
    public void recomposeInvalid() {
        scheduled = false;
        int rounds = 0;
        while (!disposed && !invalid.isEmpty()) {
            if (++rounds > 200) {
                // A composition that keeps invalidating itself goes on in the next frame.
                scheduled = true;
                handler.post(this::recomposeInvalid);
                return;
            }
            RestartScope scope = null;
            for (RestartScope s : invalid) {
                if (scope == null || s.group.depth < scope.group.depth) {
                    scope = s;
                }
            }
            invalid.remove(scope);
            RestartScope target = restartable(scope);
            if (target == null) {
                continue;
            }
            ComposerState.Group g = target.group;
            ComposerState.Group p = g.parent;
            int at = p == null ? -1 : p.children.indexOf(g);
            if (at < 0) {
                continue;
            }
            composing = true;
            try {
                target.invalid = true;
                composer.beginPass(p, at, false, g.locals, g.hashBefore);
                composer.forceNext(g);
                target.rerun(composer);
                composer.endPass();
                applyChanges();
            } finally {
                composing = false;
            }
        }
    }

    /** scope itself when it can re-run and is still in the table, else its nearest such ancestor. */
    private RestartScope restartable(RestartScope scope) {
        if (scope.released || !inTable(scope.group)) {
            return null;
        }
        ComposerState.Group g = scope.group;
        while (g != null) {
            if (g.scope != null && !g.scope.released && g.scope.restartBlock() != null) {
                return g.scope;
            }
            g = g.parent;
        }
        composeAll();
        return null;
    }

    private boolean inTable(ComposerState.Group g) {
        while (g.parent != null) {
            if (!g.parent.children.contains(g)) {
                return false;
            }
            g = g.parent;
        }
        return g == root;
    }

    /** Drops a group that left the table: its values are forgotten, its scopes and nodes let go. */
    void dispose(ComposerState.Group g, ComposerState c) {
        for (int i = g.children.size() - 1; i >= 0; i--) {
            dispose(g.children.get(i), c);
        }
        for (int i = g.slots.size() - 1; i >= 0; i--) {
            c.forget(g.slots.get(i));
        }
        if (g.scope != null) {
            g.scope.release();
            invalid.remove(g.scope);
        }
        if (g.node != null) {
            g.node.removed();
        }
    }

    private void applyChanges() {
        syncViews();
        List<RememberObserver> forgotten = new ArrayList<>(composer.forgotten);
        composer.forgotten.clear();
        for (int i = forgotten.size() - 1; i >= 0; i--) {
            forgotten.get(i).onForgotten();
        }
        List<RememberObserver> remembered = new ArrayList<>(composer.remembered);
        composer.remembered.clear();
        for (RememberObserver o : remembered) {
            o.onRemembered();
        }
        List<Function0<?>> effects = new ArrayList<>(composer.sideEffects);
        composer.sideEffects.clear();
        for (Function0<?> e : effects) {
            e.invoke();
        }
    }

    /** Makes the host's views follow the node tree of the slot table. */
    void syncViews() {
        List<ViewNode> top = new ArrayList<>();
        collect(root, top);
        ViewNode.markIcons(top, null, null, new HashMap<>());
        for (ViewNode node : top) {
            node.syncTree();
        }
        ViewNode.syncViews(host, top);
    }

    private void collect(ComposerState.Group g, List<ViewNode> out) {
        for (ComposerState.Group c : g.children) {
            if (c.isNode && c.node != null) {
                List<ViewNode> kids = new ArrayList<>();
                collect(c, kids);
                c.node.setChildren(kids);
                out.add(c.node);
            } else {
                collect(c, out);
            }
        }
    }

    public void dispose() {
        if (disposed) {
            return;
        }
        List<ComposerState.Group> all = new ArrayList<>(root.children);
        root.children.clear();
        for (ComposerState.Group g : all) {
            dispose(g, composer);
        }
        disposed = true;
        applyChanges();
        parent.cancel();
    }
}
