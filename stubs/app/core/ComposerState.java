/*
 * Walks a slot table kept as a tree of Groups, with one Frame per open group. startGroupInternal
 * matches an existing child at the parent frame's cursor, or makes a new one, and folds its key
 * into the compound key hash. endGroupInternal drops the children and slots that were left
 * unvisited, forgets their observers, and restores the hash, the locals and the inserting flag.
 * Restart groups push their RestartScope onto StateReads and reconcile its reads when they end.
 * CompositionRoot drives each pass with beginPass and endPass, then applies the queued remembered,
 * forgotten and side-effect lists.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose runtime's Composer (ComposerImpl), the one composer class; the code also
// names it UiComposer. It walks a slot table kept as a tree of groups: each group has its key,
// its remembered values (slots), its child groups and, for a node group, its ViewNode. A group
// found again at the same place with the same key keeps its slots and children; children left
// unvisited when a group ends are dropped and their remembered observers forgotten. Every member
// is here under each name the code calls it by.
public class ComposerState {

    /** One group of the slot table. */
    public static final class Group {
        final int key;
        final Object dataKey;
        final Group parent;
        final int depth;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        boolean isNode;
        ViewNode node;
        RestartScope scope;
        LocalsMap locals;
        int hashBefore;

        Group(int key, Object dataKey, Group parent) {
            this.key = key;
            this.dataKey = dataKey;
            this.parent = parent;
            this.depth = parent == null ? 0 : parent.depth + 1;
        }
    }

    static final class Frame {
        final Group group;
        int child;
        int slot;
        final boolean inserting;
        boolean skipped;
        boolean forced;
        boolean providersInvalid;
        int hashBefore;
        LocalsMap localsBefore;
        List<Object> oldReads;
        boolean observing;

        Frame(Group group, boolean inserting) {
            this.group = group;
            this.inserting = inserting;
        }
    }

    /** True while the current group is new: nothing remembered yet. */
    public boolean inserting;
    public int compoundKeyHash;
    public int compositeKeyHash;
    /** inserting and compoundKeyHash under the library's short names, kept equal to them. */
    public boolean O;
    public int P;
    public final CompositionParent parentContext;
    public final ChangeListWriter changeListWriter = new ChangeListWriter(this);

    final CompositionRoot composition;
    private final ArrayList<Frame> stack = new ArrayList<>();
    LocalsMap locals = LocalsMap.EMPTY;
    final List<RememberObserver> remembered = new ArrayList<>();
    final List<RememberObserver> forgotten = new ArrayList<>();
    final List<Function0<?>> sideEffects = new ArrayList<>();
    private Group forcedNext;

    ComposerState(CompositionRoot composition, CompositionParent parentContext) {
        this.composition = composition;
        this.parentContext = parentContext;
    }

    // ---- passes, driven by CompositionRoot ----

    void beginPass(Group parent, int childIndex, boolean insertingParent, LocalsMap passLocals, int hash) {
        stack.clear();
        Frame frame = new Frame(parent, insertingParent);
        frame.child = childIndex;
        stack.add(frame);
        setInserting(insertingParent);
        locals = passLocals;
        setHash(hash);
    }

    /** Ends a pass; the synthetic parent frame is discarded without dropping its other children. */
    void endPass() {
        while (stack.size() > 1) {
            endGroupInternal();
        }
        stack.clear();
    }

    void forceNext(Group group) {
        forcedNext = group;
    }

    private Frame top() {
        return stack.get(stack.size() - 1);
    }

    private void setHash(int hash) {
        compoundKeyHash = hash;
        compositeKeyHash = hash;
        P = hash;
    }

    private void setInserting(boolean value) {
        inserting = value;
        O = value;
    }

    // ---- groups ----

    private Group startGroupInternal(int key, Object dataKey, boolean isNode) {
        Frame parentFrame = top();
        Group parent = parentFrame.group;
        Group found = null;
        if (forcedNext != null) {
            found = forcedNext;
            forcedNext = null;
            int at = parent.children.indexOf(found);
            if (at >= 0) {
                parentFrame.child = at;
            }
        } else if (!parentFrame.inserting) {
            for (int i = parentFrame.child; i < parent.children.size(); i++) {
                Group c = parent.children.get(i);
                if (c.key == key && c.isNode == isNode && Objects.equals(c.dataKey, dataKey)) {
                    found = c;
                    if (i != parentFrame.child) {
                        parent.children.remove(i);
                        parent.children.add(parentFrame.child, c);
                    }
                    break;
                }
            }
        }
        boolean newGroup = found == null;
        if (newGroup) {
            found = new Group(key, dataKey, parent);
            found.isNode = isNode;
            parent.children.add(parentFrame.child, found);
        }
        parentFrame.child++;
        Frame frame = new Frame(found, parentFrame.inserting || newGroup);
        frame.providersInvalid = parentFrame.providersInvalid;
        frame.hashBefore = compoundKeyHash;
        frame.localsBefore = locals;
        found.hashBefore = compoundKeyHash;
        found.locals = locals;
        stack.add(frame);
        setInserting(frame.inserting);
        int keyPart = dataKey != null ? dataKey.hashCode() : key;
        setHash(Integer.rotateLeft(compoundKeyHash, 3) ^ keyPart);
        return found;
    }

    private Group endGroupInternal() {
        Frame frame = stack.remove(stack.size() - 1);
        Group g = frame.group;
        if (!frame.skipped) {
            while (g.children.size() > frame.child) {
                composition.dispose(g.children.remove(g.children.size() - 1), this);
            }
            while (g.slots.size() > frame.slot) {
                forget(g.slots.remove(g.slots.size() - 1));
            }
        }
        if (frame.observing) {
            StateReads.pop();
            RestartScope scope = g.scope;
            if (frame.skipped) {
                for (Object s : frame.oldReads) {
                    if (!scope.reads.contains(s)) {
                        StateReads.addReader(s, scope);
                        scope.reads.add(s);
                    }
                }
            } else {
                for (Object s : frame.oldReads) {
                    if (!scope.reads.contains(s)) {
                        StateReads.removeReader(s, scope);
                    }
                }
            }
        }
        setHash(frame.hashBefore);
        locals = frame.localsBefore;
        setInserting(!stack.isEmpty() && top().inserting);
        return g;
    }

    public void startReplaceGroup(int key) {
        startGroupInternal(key, null, false);
    }

    public void startReplaceableGroup(int key) {
        startReplaceGroup(key);
    }

    public void startMovableGroup(int key, Object dataKey) {
        startGroupInternal(key, dataKey, false);
    }

    public void startDefaultGroup(int key) {
        startReplaceGroup(key);
    }

    /** R(key): startReplaceGroup in the library's short name. */
    public void R(int key) {
        startReplaceGroup(key);
    }

    public void endReplaceGroup() {
        endGroupInternal();
    }

    public void endReplaceGroup(boolean isNode) {
        endGroupInternal();
    }

    public void endReplaceableGroup() {
        endGroupInternal();
    }

    public void endMovableGroup() {
        endGroupInternal();
    }

    /** end(isNode): ends the current group, a node group or not. */
    public void end(boolean isNode) {
        endGroupInternal();
    }

    public void endGroup(boolean isNode) {
        endGroupInternal();
    }

    public void q(boolean isNode) {
        endGroupInternal();
    }

    public void endNode() {
        endGroupInternal();
    }

    public void startDefaults() {
        startGroupInternal(-127, null, false);
    }

    public void endDefaults() {
        endGroupInternal();
    }

    /**
     * This always answers false in this stub, and so do getDefaultsInvalid and defaultsInvalid;
     * the runtime's defaultsInvalid can answer true, for example while the group is not skipping.
     */
    public boolean isDefaultsInvalid() {
        return false;
    }

    public boolean getDefaultsInvalid() {
        return false;
    }

    public boolean defaultsInvalid() {
        return false;
    }

    // ---- restart groups ----

    public ComposerState startRestartGroup(int key) {
        Group g = startGroupInternal(key, null, false);
        Frame frame = top();
        if (g.scope == null || g.scope.released) {
            g.scope = new RestartScope(g, composition);
        }
        RestartScope scope = g.scope;
        frame.forced = scope.invalid;
        composition.validated(scope);
        frame.oldReads = new ArrayList<>(scope.reads);
        scope.reads.clear();
        frame.observing = true;
        StateReads.push(scope);
        return this;
    }

    /** startGroup(key) as the code calls it opens a restart group (see endGroup()). */
    public ComposerState startGroup(int key) {
        return startRestartGroup(key);
    }

    /**
     * This always returns the group's scope, even when the group was skipped or read no state; the
     * runtime's endRestartGroup answers null in those cases.
     */
    public RestartScope endRestartGroup() {
        Group g = endGroupInternal();
        return g.scope;
    }

    public RestartScope endGroup() {
        return endRestartGroup();
    }

    public RestartScope endRestart(boolean unused) {
        return endRestartGroup();
    }

    /** The scope of the innermost restart group being composed. */
    public RestartScope getCurrentRecomposeScope() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            RestartScope scope = stack.get(i).group.scope;
            if (scope != null && stack.get(i).observing) {
                return scope;
            }
        }
        return null;
    }

    public RestartScope getCompositionScope() {
        return getCurrentRecomposeScope();
    }

    // ---- skipping ----

    public boolean getSkipping() {
        if (inserting) {
            return false;
        }
        Frame frame = top();
        return !frame.forced && !frame.providersInvalid;
    }

    public boolean isSkipping() {
        return getSkipping();
    }

    public boolean skipping() {
        return getSkipping();
    }

    public boolean canSkip() {
        return getSkipping();
    }

    public boolean shouldSkip() {
        return getSkipping();
    }

    public boolean y() {
        return getSkipping();
    }

    /** Keeps the rest of the current group as the last pass left it. */
    public void skipToGroupEnd() {
        Frame frame = top();
        frame.skipped = true;
        frame.child = frame.group.children.size();
        frame.slot = frame.group.slots.size();
    }

    public void skipCurrentGroup() {
        skipToGroupEnd();
    }

    public void skipRemaining() {
        skipToGroupEnd();
    }

    public void skipGroup() {
        skipToGroupEnd();
    }

    public void M() {
        skipToGroupEnd();
    }

    // ---- slots ----

    /** The value remembered at the next slot, or EmptySlot.INSTANCE when there is none yet. */
    public Object rememberedValue() {
        if (inserting) {
            return EmptySlot.INSTANCE;
        }
        Frame frame = top();
        List<Object> slots = frame.group.slots;
        int at = frame.slot++;
        return at < slots.size() ? slots.get(at) : EmptySlot.INSTANCE;
    }

    public Object nextSlot() {
        return rememberedValue();
    }

    public Object H() {
        return rememberedValue();
    }

    /** Stores value in the slot rememberedValue() just read (or appends it while inserting). */
    public void updateRememberedValue(Object value) {
        Frame frame = top();
        ArrayList<Object> slots = frame.group.slots;
        int at;
        if (inserting) {
            at = frame.slot++;
        } else {
            at = frame.slot - 1;
            if (at < 0) {
                at = frame.slot++;
            }
        }
        while (slots.size() <= at) {
            slots.add(EmptySlot.INSTANCE);
        }
        Object old = slots.set(at, value);
        if (old != value) {
            forget(old);
            if (value instanceof RememberObserver) {
                remembered.add((RememberObserver) value);
            }
        }
    }

    public void updateValue(Object value) {
        updateRememberedValue(value);
    }

    public void updateRemembered(Object value) {
        updateRememberedValue(value);
    }

    public void b0(Object value) {
        updateRememberedValue(value);
    }

    void forget(Object old) {
        if (old instanceof RememberObserver) {
            remembered.remove(old);
            forgotten.add((RememberObserver) old);
        }
    }

    /** Compares value with the one stored at the next slot and stores it; true when it differs. */
    public boolean changed(Object value) {
        Object stored = rememberedValue();
        if (!Objects.equals(stored, value) || stored == EmptySlot.INSTANCE) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    public boolean changed(boolean value) {
        return changed((Object) value);
    }

    public boolean changed(int value) {
        return changed((Object) value);
    }

    public boolean changed(long value) {
        return changed((Object) value);
    }

    public boolean changed(float value) {
        return changed((Object) value);
    }

    public boolean changed(double value) {
        return changed((Object) value);
    }

    public boolean changed(char value) {
        return changed((Object) value);
    }

    public boolean changed(byte value) {
        return changed((Object) value);
    }

    public boolean changed(short value) {
        return changed((Object) value);
    }

    public boolean changedValue(Object value) {
        return changed(value);
    }

    public boolean changedBoolean(boolean value) {
        return changed((Object) value);
    }

    public boolean changedInt(int value) {
        return changed((Object) value);
    }

    public boolean changedLong(long value) {
        return changed((Object) value);
    }

    public boolean changedFloat(float value) {
        return changed((Object) value);
    }

    public boolean changedDouble(double value) {
        return changed((Object) value);
    }

    /** Like changed(), but by identity. */
    public boolean changedInstance(Object value) {
        Object stored = rememberedValue();
        if (stored != value) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    public boolean i(Object value) {
        return changedInstance(value);
    }

    public boolean g(Object value) {
        return changed(value);
    }

    // ---- nodes ----

    public void startReusableNode() {
        startGroupInternal(125, null, true);
    }

    public void startNode() {
        startReusableNode();
    }

    public void V() {
        startReusableNode();
    }

    /** Makes the current node group's node with factory (a Function0 answering a ViewNode). */
    public void createNode(Object factory) {
        Group g = top().group;
        ViewNode node = null;
        if (factory instanceof Function0) {
            Object made = ((Function0) factory).invoke();
            if (made instanceof ViewNode) {
                node = (ViewNode) made;
            }
        }
        // When factory is not a Function0, or its result is not a ViewNode, this stub falls back
        // to a plain LAYOUT ViewNode; the runtime calls the factory and inserts exactly what it
        // returns.
        if (node == null) {
            node = new ViewNode(ViewNode.Kind.LAYOUT);
        }
        g.node = node;
        node.attach(composition);
    }

    public void m(Object factory) {
        createNode(factory);
    }

    public void useNode() {
        Group g = top().group;
        // The runtime's useNode only reuses the node already held in the table; this stub creates
        // a missing node, which falls back to a LAYOUT ViewNode because no factory is given.
        if (g.node == null) {
            createNode(null);
        }
    }

    public void e0() {
        useNode();
    }

    /** The node of the current node group. */
    public ViewNode currentNode() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Group g = stack.get(i).group;
            if (g.isNode) {
                if (g.node == null) {
                    useNode();
                }
                return g.node;
            }
        }
        return null;
    }

    /** apply(value, block): runs block on the current node with value. */
    public void apply(Object value, kotlin.jvm.functions.Function2 block) {
        // This stub runs block on the current node at once, during composition; the runtime
        // records the change and runs it only when the pass's changes are applied.
        ViewNode node = currentNode();
        if (node != null) {
            block.invoke(node, value);
        }
    }

    // ---- composition locals ----

    public Object consume(Object key) {
        return locals.get(key);
    }

    public LocalsMap currentLocals() {
        return locals;
    }

    public LocalsMap currentLocalMap() {
        return locals;
    }

    public LocalsMap currentCompositionLocalMap() {
        return locals;
    }

    public LocalsMap getCurrentCompositionLocalMap() {
        return locals;
    }

    public LocalsMap currentCompositionLocalScope() {
        return locals;
    }

    public LocalsMap n() {
        return locals;
    }

    /** Opens a provider group giving values (ProvidedValue each) to the content inside it. */
    public void startProviders(Object[] values) {
        startGroupInternal(201, null, false);
        LocalsMap next = locals;
        for (Object v : values) {
            if (v instanceof ProvidedValue) {
                ProvidedValue pv = (ProvidedValue) v;
                next = next.plus(pv.local, pv.value);
            }
        }
        Object stored = rememberedValue();
        boolean changedProviders = stored != EmptySlot.INSTANCE && !sameProvided(stored, next, values);
        updateRememberedValue(next);
        if (changedProviders) {
            top().providersInvalid = true;
        }
        locals = next;
        top().group.locals = next;
    }

    private static boolean sameProvided(Object stored, LocalsMap next, Object[] values) {
        if (!(stored instanceof LocalsMap)) {
            return false;
        }
        LocalsMap old = (LocalsMap) stored;
        for (Object v : values) {
            if (v instanceof ProvidedValue) {
                Object key = ((ProvidedValue) v).local;
                if (!old.contains(key) || !Objects.equals(old.get(key), next.get(key))) {
                    return false;
                }
            }
        }
        return true;
    }

    public void startProvider(Object value) {
        startProviders(new Object[] {value});
    }

    public void endProviders() {
        endGroupInternal();
    }

    public void endProvider() {
        endGroupInternal();
    }

    // ---- effects ----

    /** Queues effect to run once this pass has been applied (SideEffect). */
    public void recordSideEffect(Function0<?> effect) {
        sideEffects.add(effect);
    }

    /** The host view this composition shows in. */
    public ComposeViewBase hostView() {
        return composition.host;
    }

    @Override
    public String toString() {
        return "ComposerState(depth=" + stack.size() + ", inserting=" + inserting + ")";
    }
}
