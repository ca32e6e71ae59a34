package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.PlaybackSession;
import android.os.Bundle;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.nornerix.app.device.model.DeviceInfo;
import com.segaiteam.sync.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.json.JSONObject;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class ComposeHelpersKt {
    public static boolean debugEnabled = false;
    public static final Object lockObject = new Object();
    public static int counter = 0;

    public static final VerticalBias negativeUnit = new VerticalBias(-1.0f);
    public static final VerticalBias positiveUnit = new VerticalBias(1.0f);
    public static final HorizontalBias negativeUnitAlt = new HorizontalBias(-1.0f);
    public static final HorizontalBias positiveUnitAlt = new HorizontalBias(1.0f);
    /**
     * Filled lazily by roundedBattery3BarIcon; it stays null until the first call builds the
     * vector, and every later call returns this same instance.
     */
    public static IconVector cachedBattery3Bar = null;
    public static EmptyPairHolder emptyState = null;

    /**
     * Composable lambda holders assigned in the static block below; each pairs a fixed literal int
     * key with one body object built just before it.
     */
    public static final ComposableLambdaHolder composableLambdaE;
    public static final ComposableLambdaHolder composableLambdaF;
    public static final ComposableLambdaHolder composableLambdaG;
    public static final ComposableLambdaHolder composableLambdaH;
    public static final ComposableLambdaHolder composableLambdaI;
    public static final ComposableLambdaHolder composableLambdaJ;
    public static final ComposableLambdaHolder composableLambdaK;
    public static final ComposableLambdaHolder composableLambdaL;
    public static final ComposableLambdaHolder composableLambdaM;
    public static final ComposableLambdaHolder composableLambdaN;
    public static final ComposableLambdaHolder composableLambdaO;
    public static final ComposableLambdaHolder composableLambdaP;
    public static final ComposableLambdaHolder composableLambdaQ;
    public static final ComposableLambdaHolder composableLambdaR;
    public static final ComposableLambdaHolder composableLambdaS;
    public static final ComposableLambdaHolder composableLambdaT;
    public static final Symbol removedTask;
    public static final Symbol closedEmpty;
    public static final EmptyPairHolder emptyPair;
    public static final EmptyHolderType emptyHolder;
    public static final EmptyHolderTypeB emptyHolderB;
    public static final ComposableLambdaHolder composableLambdaU;
    public static final ComposableLambdaHolder composableLambdaV;
    // The icon ComposeLambda2's kind 1 shows in its icon button: its body is not in the app's
    // sources, so composing it throws.
    public static final ComposableLambdaHolder buttonIcon = new ComposableLambdaHolder(0,
            (kotlin.jvm.functions.Function2<Object, Object, Object>) (composer, changed) -> {
                throw new UnsupportedOperationException("ComposeHelpersKt.buttonIcon is not in the app's sources");
            }, false);

    static {
        // The locals cf, y, p and nf are reused from holder to holder, so each holder keeps
        // whichever body object was assigned immediately before its constructor call; reordering
        // these pairs of lines would hand a holder another body. Every holder passes false as its
        // third argument and its own literal key.
        ComposeLambdaDispatcher cf;
        cf = new ComposeLambdaDispatcher(11);
        composableLambdaE = new ComposableLambdaHolder(-1202933789, cf, false);
        cf = new ComposeLambdaDispatcher(16);
        composableLambdaF = new ComposableLambdaHolder(-2048316658, cf, false);
        ComposeLambdaAdapter y;
        y = new ComposeLambdaAdapter(19);
        composableLambdaG = new ComposableLambdaHolder(950767865, y, false);
        cf = new ComposeLambdaDispatcher(17);
        composableLambdaH = new ComposableLambdaHolder(2061420376, cf, false);
        cf = new ComposeLambdaDispatcher(18);
        composableLambdaI = new ComposableLambdaHolder(-1745499814, cf, false);
        y = new ComposeLambdaAdapter(20);
        composableLambdaJ = new ComposableLambdaHolder(87243487, y, false);
        y = new ComposeLambdaAdapter(15);
        composableLambdaK = new ComposableLambdaHolder(-1816216608, y, false);
        y = new ComposeLambdaAdapter(16);
        composableLambdaL = new ComposableLambdaHolder(-293060194, y, false);
        y = new ComposeLambdaAdapter(17);
        composableLambdaM = new ComposableLambdaHolder(-1048791865, y, false);
        cf = new ComposeLambdaDispatcher(12);
        composableLambdaN = new ComposableLambdaHolder(2051922395, cf, false);
        y = new ComposeLambdaAdapter(18);
        composableLambdaO = new ComposableLambdaHolder(274869326, y, false);
        cf = new ComposeLambdaDispatcher(13);
        composableLambdaP = new ComposableLambdaHolder(2118269678, cf, false);
        cf = new ComposeLambdaDispatcher(14);
        composableLambdaQ = new ComposableLambdaHolder(-1322189622, cf, false);
        cf = new ComposeLambdaDispatcher(15);
        composableLambdaR = new ComposableLambdaHolder(280652939, cf, false);
        LinkScreenContent p;
        p = new LinkScreenContent(13);
        composableLambdaS = new ComposableLambdaHolder(1716601451, p, false);
        p = new LinkScreenContent(14);
        composableLambdaT = new ComposableLambdaHolder(-1054603223, p, false);
        LinkScreenLambda nf;
        nf = new LinkScreenLambda(11);
        composableLambdaU = new ComposableLambdaHolder(459504132, nf, false);
        nf = new LinkScreenLambda(12);
        composableLambdaV = new ComposableLambdaHolder(1221385443, nf, false);
        removedTask = new Symbol(2, "REMOVED_TASK");
        closedEmpty = new Symbol(2, "CLOSED_EMPTY");
        emptyPair = new EmptyPairHolder(null, null, null);
        emptyHolder = new EmptyHolderType();
        emptyHolderB = new EmptyHolderTypeB();
    }

    /**
     * Tries the focus-capable children of focusNode from the end of the z-order sort backwards,
     * returning true as soon as one of them, searched recursively by dispatchFocusSearchBackward,
     * satisfies the predicate. Candidates are gathered in three steps: a depth-first walk over
     * modifier nodes and child layout nodes, collection of the first FocusNode found on each
     * branch, and a sort by ZOrderComparators.BY_ZORDER.
     */
    public static final boolean searchChildrenBackward(FocusNode focusNode, FocusPredicate predicate) {
        Object[] tempList = new FocusNode[16];
        int tempListSize = 0;

        NodeLink nodeChain = focusNode.node;
        // The walk needs an attached chain; for an unattached node the failure is reported and
        // false is returned in case failIllegalState returns.
        if (!nodeChain.isAttached) {
            Failures.failIllegalState("visitChildren called on an unattached node");
            return false;
        }

        CallbackQueue stack = new CallbackQueue(new NodeLink[16]);
        NodeLink firstChild = nodeChain.child;

        // With no modifier child below this node the walk starts from the child layout nodes
        // instead. The stack is last-in first-out, so the most recently pushed entry is visited
        // first.
        if (firstChild == null) {
            ViewModelScopeKt.addLayoutNodeChildren(stack, nodeChain);
        } else {
            stack.add(firstChild);
        }

        while (stack.isNotEmpty()) {
            NodeLink child = (NodeLink) stack.removeAt(stack.size - 1);

            // When bit 0x400 is absent from aggregateChildKindSet, nothing in this chain carries
            // that kind, so the chain is skipped and only the child layout nodes are pushed for a
            // later visit.
            if ((child.aggregateChildKindSet & 0x400) == 0) {
                ViewModelScopeKt.addLayoutNodeChildren(stack, child);
                continue;
            }

            // Traverse through child's linked list up to the first focus-capable node
            NodeLink node = child;
            // Moves down the chain to the first node whose own kindSet has bit 0x400. After that
            // node is handled the loop breaks, so focus nodes further down this branch are not
            // collected here; they are reached later when dispatchFocusSearchBackward recurses
            // into the collected node.
            while (node != null) {
                if ((node.kindSet & 0x400) != 0) {
                    CallbackQueue pendingStack = null;
                    while (node != null) {
                        // A FocusNode is appended, not entered: its own children are searched only
                        // when the recursive dispatch runs on it.
                        if (node instanceof FocusNode) {
                            FocusNode fn = (FocusNode) node;
                            tempListSize++;
                            if (tempList.length < tempListSize) {
                                // Capacity doubles when full: the 17th FocusNode copies the
                                // 16-slot array into 32 slots, the 33rd into 64. Math.max guards
                                // the case where doubling alone would still be too small.
                                int newSize = Math.max(tempListSize, tempList.length * 2);
                                tempList = Arrays.copyOf(tempList, newSize);
                            }
                            tempList[tempListSize - 1] = fn;
                        } else if ((node.kindSet & 0x400) != 0 && node instanceof DelegatingNode) {
                            NodeLink inner = ((DelegatingNode) node).delegate;
                            int matchCount = 0;

                            while (inner != null) {
                                if ((inner.kindSet & 0x400) != 0) {
                                    matchCount++;
                                    if (matchCount == 1) {
                                        node = inner;
                                    } else {
                                        if (pendingStack == null) {
                                            pendingStack = new CallbackQueue(new NodeLink[16]);
                                        }
                                        if (node != null) {
                                            pendingStack.add(node);
                                            node = null;
                                        }
                                        pendingStack.add(inner);
                                    }
                                }
                                inner = inner.child;
                            }

                            // Exactly one matching delegate: loop again with node now set to that
                            // delegate, bypassing the pop below so no stack is needed in this
                            // common case.
                            if (matchCount == 1) continue;
                        }
                        // When nothing is pending, pop yields null and the inner loop ends;
                        // otherwise the next pending delegate is processed.
                        node = ViewModelScopeKt.pop(pendingStack);
                    }
                    break;
                }
                node = node.child;
            }
        }

        // Sorting uses only the first tempListSize entries; the slots after them may hold null and
        // must stay out of the sort. The backward search then reads from the last sorted index to
        // the first, so sorted [a, b, c] is tried as c, b, a.
        Arrays.sort(tempList, 0, tempListSize, ZOrderComparators.BY_ZORDER);

        int i = tempListSize - 1;
        if (i >= 0) {
            do {
                FocusNode node = (FocusNode) tempList[i];
                // Nodes whose layout is not ready are passed over, not counted as failures; the
                // next candidate is still tried.
                if (SyncUiKt.isLayoutReady(node)) {
                    boolean result = dispatchFocusSearchBackward(node, predicate);
                    if (result) return true;
                }
                i--;
            } while (i >= 0);
        }

        return false;
    }

    /**
     * Same collection walk as searchChildrenBackward, but the sorted candidates are tried from
     * index 0 upward with dispatchFocusSearchForward. The two bodies are separate copies, so a
     * change to the walk has to be made in both.
     */
    public static final boolean searchChildrenForward(FocusNode focusNode, FocusPredicate predicate) {
        Object[] tempList = new FocusNode[16];
        int tempListSize = 0;

        NodeLink nodeChain = focusNode.node;
        if (!nodeChain.isAttached) {
            Failures.failIllegalState("visitChildren called on an unattached node");
            return false;
        }

        CallbackQueue stack = new CallbackQueue(new NodeLink[16]);
        NodeLink firstChild = nodeChain.child;

        if (firstChild == null) {
            ViewModelScopeKt.addLayoutNodeChildren(stack, nodeChain);
        } else {
            stack.add(firstChild);
        }

        while (stack.isNotEmpty()) {
            NodeLink child = (NodeLink) stack.removeAt(stack.size - 1);

            if ((child.aggregateChildKindSet & 0x400) == 0) {
                ViewModelScopeKt.addLayoutNodeChildren(stack, child);
                continue;
            }

            NodeLink node = child;
            while (node != null) {
                if ((node.kindSet & 0x400) != 0) {
                    CallbackQueue pendingStack = null;
                    while (node != null) {
                        if (node instanceof FocusNode) {
                            FocusNode fn = (FocusNode) node;
                            tempListSize++;
                            if (tempList.length < tempListSize) {
                                int newSize = Math.max(tempListSize, tempList.length * 2);
                                tempList = java.util.Arrays.copyOf(tempList, newSize);
                            }
                            tempList[tempListSize - 1] = fn;
                        } else if ((node.kindSet & 0x400) != 0 && node instanceof DelegatingNode) {
                            NodeLink inner = ((DelegatingNode) node).delegate;
                            int matchCount = 0;

                            while (inner != null) {
                                if ((inner.kindSet & 0x400) != 0) {
                                    matchCount++;
                                    if (matchCount == 1) {
                                        node = inner;
                                    } else {
                                        if (pendingStack == null) {
                                            pendingStack = new CallbackQueue(new NodeLink[16]);
                                        }
                                        if (node != null) {
                                            pendingStack.add(node);
                                            node = null;
                                        }
                                        pendingStack.add(inner);
                                    }
                                }
                                inner = inner.child;
                            }

                            if (matchCount == 1) continue;
                        }
                        node = ViewModelScopeKt.pop(pendingStack);
                    }
                    break;
                }
                node = node.child;
            }
        }

        Arrays.sort(tempList, 0, tempListSize, ZOrderComparators.BY_ZORDER);

        // With tempListSize 0 the loop is not entered and the method falls through to false;
        // otherwise it stops at the first candidate whose forward dispatch returns true.
        int i = 0;
        if (tempListSize > 0) {
            while (true) {
                FocusNode node = (FocusNode) tempList[i];
                if (SyncUiKt.isLayoutReady(node)) {
                    boolean result = dispatchFocusSearchForward(node, predicate);
                    if (result) return true;
                }
                i++;
                if (i >= tempListSize) break;
            }
        }

        return false;
    }

    /**
     * Accumulates values while avoiding a list for a single one: a null existing value becomes
     * item itself, an ArrayList gets item appended in place and is returned, and any other value
     * is paired with item in a new list. Example: (null, a) gives a; (a, b) gives [a, b]; ([a, b],
     * c) returns that same list, now [a, b, c]. A single stored value that is itself an ArrayList
     * is treated as the list on the next call.
     */
    public static final Object appendToList(Object existing, Object item) {
        if (existing == null) return item;

        if (existing instanceof ArrayList) {
            ((ArrayList) existing).add(item);
            return existing;
        }

        // Capacity 4 leaves room for two more items before the list has to grow.
        ArrayList list = new ArrayList(4);
        list.add(existing);
        list.add(item);
        return list;
    }

    /**
     * Walks from focusNode's own node upward, chain by chain through the ancestor layout nodes,
     * and for each node carrying bit 0x1000 that is a FocusStateOwner, or one reached through a
     * DelegatingNode's delegates, applies the state computed by findFocusStateOf. The walk ends at
     * the first node above the start that carries bit 0x400, so owners above another focus target
     * are left to that target.
     */
    public static final void updateFocusProperties(FocusNode focusNode) {
        NodeLink nodeChain = focusNode.node;
        if (!nodeChain.isAttached) {
            Failures.failIllegalState("visitAncestors called on an unattached node");
            return;
        }

        LayoutNodeRef layoutNode = ViewModelScopeKt.requireLayoutNode(focusNode);

        NodeLink child = nodeChain;

        while (layoutNode != null) {
            NodeLink chain = (NodeLink) layoutNode.nodes.head;
            // 0x1400 is bits 0x400 and 0x1000 together; a layout node whose head aggregate has
            // neither is skipped without visiting its nodes.
            if ((chain.aggregateChildKindSet & 0x1400) != 0) {
                while (child != null) {
                    int n = child.kindSet;
                    if ((n & 0x1400) != 0) {
                        // The start node itself may carry bit 0x400, which is why it is excluded;
                        // only a second such node ends the update.
                        if (child != nodeChain && (n & 0x400) != 0) {
                            return;
                        }
                        if ((n & 0x1000) != 0) {
                            NodeLink node = child;
                            CallbackQueue stack = null;
                            while (node != null) {
                                if (node instanceof FocusStateOwner) {
                                    FocusStateOwner focusStateOwner = (FocusStateOwner) node;
                                    // The owner receives the state derived from the focus nodes at
                                    // and below it, recomputed on each call.
                                    focusStateOwner.applyFocusState(findFocusStateOf(focusStateOwner));
                                } else if ((node.kindSet & 0x1000) != 0 && node instanceof DelegatingNode) {
                                    NodeLink delegate = ((DelegatingNode) node).delegate;
                                    int count = 0;
                                    while (delegate != null) {
                                        if ((delegate.kindSet & 0x1000) != 0) {
                                            count++;
                                            if (count == 1) {
                                                node = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new CallbackQueue(new NodeLink[16]);
                                                }
                                                if (node != null) {
                                                    stack.add(node);
                                                    node = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                        delegate = delegate.child;
                                    }
                                    if (count == 1) continue;
                                }
                                node = ViewModelScopeKt.pop(stack);
                            }
                        }
                    }
                    child = child.parent;
                }
            }

            // Once a chain is exhausted, the walk continues at the tail of the parent layout
            // node's chain and moves upward through parent links again, so each chain is visited
            // from its bottom end.
            layoutNode = layoutNode.getParentLayoutNode();
            if (layoutNode != null) {
                NodeHolder holder = layoutNode.nodes;
                child = (holder != null) ? (NodeParentLink) holder.tail : null;
            } else {
                child = null;
            }
        }
    }

    /**
     * Creates a platform playback metrics session and returns its log session id together with
     * label. Without the media metrics service it logs a warning and returns LOG_SESSION_ID_NONE
     * instead, so both paths return an id object and callers need no null check.
     */
    public static PlaybackSessionId createPlaybackSessionInfo(
            Context context,
            PlaybackEnvironment converter,
            boolean printToLog,
            String label
    ) {
        MediaMetricsManager manager = (MediaMetricsManager) context.getSystemService("media_metrics");

        PlaybackSessionHolder sessionHolder = null;
        if (manager != null) {
            PlaybackSession session = manager.createPlaybackSession();
            sessionHolder = new PlaybackSessionHolder(context, session);
        }

        if (sessionHolder == null) {
            LogUtil.warn("MediaMetricsService unavailable.");
            return new PlaybackSessionId(LogSessionId.LOG_SESSION_ID_NONE, label);
        } else {
            // Only with printToLog is the session holder registered as a listener on the
            // converter's metrics dispatcher; getClass() fails fast on a null dispatcher before
            // the listener list is touched.
            if (printToLog) {
                MetricsDispatcher logContext = converter.metricsDispatcher;
                logContext.getClass();
                logContext.listeners.add(sessionHolder);
            }

            LogSessionId sessionId = sessionHolder.playbackSession.getSessionId();
            return new PlaybackSessionId(sessionId, label);
        }
    }

    /**
     * Returns one ScaledDimens per font scale and screen width, recomputed only when either
     * changes or on first composition. The width factor is screenWidthDp over 390, clamped to
     * 0.85–1.3; it is multiplied by the font scale and clamped to 0.85–1.5, and each base size is
     * then multiplied by that factor and clamped to its own range.
     */
    public static final ScaledDimens rememberScaledDimens(ComposerState composer) {
        Configuration config = (Configuration) composer.consume(AndroidCompositionLocals_androidKt.a_3);
        float fontScale = config.fontScale;
        int screenWidth = config.screenWidthDp;

        // The non-short-circuit | makes both changed checks run on every composition, which keeps
        // the composer's reads in the same order each time.
        boolean changed = composer.changedFloat(fontScale) | composer.changedInt(screenWidth);
        Object cached = composer.rememberedValue();

        if (changed || cached == ComposerKey.EMPTY) {
            // Example: 390 dp at font scale 1 gives factors 1 and 1, so sizes 28, 24, 16 and 48.
            // At 600 dp and font scale 1.2, 600/390 ≈ 1.54 clamps to 1.3, then 1.3 × 1.2 = 1.56
            // clamps to 1.5, giving 42→36, 36→30, 24→22 and 72→56.
            float widthFactor = MutableBooleanStateFactory.clampFloat(screenWidth / 390f, 0.85f, 1.3f);
            float baseFactor = MutableBooleanStateFactory.clampFloat(widthFactor * fontScale, 0.85f, 1.5f);

            // At 320 dp and font scale 1 the factor clamps up to 0.85, giving 23.8→24, 20.4,
            // 13.6→14 and 40.8→48; the last value has 48 as its floor, so it never drops below 48.
            cached = new ScaledDimens(
                    MutableBooleanStateFactory.clampFloat(28f * baseFactor, 24f, 36f),
                    MutableBooleanStateFactory.clampFloat(24f * baseFactor, 20f, 30f),
                    MutableBooleanStateFactory.clampFloat(16f * baseFactor, 14f, 22f),
                    MutableBooleanStateFactory.clampFloat(baseFactor * 48f, 48f, 56f)
            );
            composer.updateRememberedValue(cached);
        }

        return (ScaledDimens) cached;
    }

    /**
     * Collects the focus-capable children of focusedChild in z-order, finds parentFocus among them
     * by equality, and tries only those after it for direction 1 or those before it for direction
     * 2. If none accepts, a direction-2 search on a focusedChild that can focus walks upward for
     * the nearest ancestor FocusNode and, when one exists, lets the predicate decide on
     * focusedChild itself.
     */
    public static final boolean searchFocusedSiblings(
            FocusNode focusedChild,
            FocusNode parentFocus,
            int direction,
            FocusPredicate predicate
    ) {
        // focusedChild is the node that holds focus inside it, the one in ActiveParent state; the
        // dispatch methods reach here through searchFocusCandidate from their ordinal 1 branches,
        // passing the parent first and its focused child second.
        if (focusedChild.getFocusState() != FocusState.ActiveParent) {
            Failures.failIllegalState("This function should only be used within a parent that has focus.");
            return false;
        }

        Object[] tempList = new FocusNode[16];
        int tempListSize = 0;

        NodeLink nodeChain = focusedChild.node;
        if (!nodeChain.isAttached) {
            Failures.failIllegalState("visitChildren called on an unattached node");
            return false;
        }

        CallbackQueue stack = new CallbackQueue(new NodeLink[16]);
        NodeLink first = nodeChain.child;

        if (first == null) {
            ViewModelScopeKt.addLayoutNodeChildren(stack, nodeChain);
        } else {
            stack.add(first);
        }

        while (stack.isNotEmpty()) {
            NodeLink child = (NodeLink) stack.removeAt(stack.size - 1);

            if ((child.aggregateChildKindSet & 0x400) == 0) {
                ViewModelScopeKt.addLayoutNodeChildren(stack, child);
                continue;
            }

            NodeLink node = child;
            while (node != null) {
                if ((node.kindSet & 0x400) != 0) {
                    CallbackQueue innerStack = null;
                    while (node != null) {
                        if (node instanceof FocusNode) {
                            FocusNode fn = (FocusNode) node;
                            tempListSize++;
                            if (tempList.length < tempListSize) {
                                int newCap = Math.max(tempListSize, tempList.length * 2);
                                tempList = java.util.Arrays.copyOf(tempList, newCap);
                            }
                            tempList[tempListSize - 1] = fn;
                        } else if ((node.kindSet & 0x400) != 0 && node instanceof DelegatingNode) {
                            NodeLink delegate = ((DelegatingNode) node).delegate;
                            int count = 0;

                            while (delegate != null) {
                                if ((delegate.kindSet & 0x400) != 0) {
                                    count++;
                                    if (count == 1) {
                                        node = delegate;
                                    } else {
                                        if (innerStack == null) {
                                            innerStack = new CallbackQueue(new NodeLink[16]);
                                        }
                                        if (node != null) {
                                            innerStack.add(node);
                                            node = null;
                                        }
                                        innerStack.add(delegate);
                                    }
                                }
                                delegate = delegate.child;
                            }

                            if (count == 1) continue;
                        }
                        node = ViewModelScopeKt.pop(innerStack);
                    }
                    break;
                }
                node = node.child;
            }
        }

        Arrays.sort(tempList, 0, tempListSize, ZOrderComparators.BY_ZORDER);

        if (direction == 1) {
            int i = 0;
            boolean found = false;
            int last = new ModeSequence(0, tempListSize - 1, 1).last;
            if (last >= 0) {
                while (true) {
                    // Example for direction 1: sorted [a, P, b, c] with P equal to parentFocus;
                    // found becomes true at P, so b and then c are searched and a is never tried.
                    if (found) {
                        FocusNode node = (FocusNode) tempList[i];
                        if (SyncUiKt.isLayoutReady(node)) {
                            boolean result = dispatchFocusSearchForward(node, predicate);
                            if (result) return true;
                        }
                    }
                    // found is set after the check, so the entry equal to parentFocus is itself
                    // never searched, only the entries after it.
                    if (Intrinsics.areEqual(tempList[i], parentFocus)) found = true;
                    if (i == last) break;
                    i++;
                }
            }
        } else if (direction == 2) {
            int i = 0;
            boolean found = false;
            int last = new ModeSequence(0, tempListSize - 1, 1).last;
            if (last >= 0) {
                while (true) {
                    // Here i counts down from the last index: sorted [a, b, P, c] tries b and then
                    // a, never c or P.
                    i = last;
                    if (found) {
                        FocusNode node = (FocusNode) tempList[i];
                        if (SyncUiKt.isLayoutReady(node)) {
                            boolean result = dispatchFocusSearchBackward(node, predicate);
                            if (result) return true;
                        }
                    }
                    if (Intrinsics.areEqual(tempList[i], parentFocus)) found = true;
                    if (i == 0) break;
                    last = i - 1;
                }
            }
        } else {
            Failures.failIllegalState("This function should only be used for 1-D focus search");
            return false;
        }

        // Forward searches end here; only a backward search on a focusedChild that can take focus
        // goes on to the ancestor walk.
        if (direction == 1 || !focusedChild.getFocusProperties().canFocus) return false;

        NodeLink chain = focusedChild.node;
        if (!chain.isAttached) {
            Failures.failIllegalState("visitAncestors called on an unattached node");
            return false;
        }

        // The upward walk starts at the parent of focusedChild's node, so focusedChild is never
        // taken as its own ancestor.
        NodeLink ancestorChild = chain.parent;
        LayoutNodeRef layoutNode = ViewModelScopeKt.requireLayoutNode(focusedChild);

        NodeLink result = null;
        retry:
        while (layoutNode != null) {
            NodeLink check = (NodeLink) layoutNode.nodes.head;
            if ((check.aggregateChildKindSet & 0x400) != 0) {
                while (ancestorChild != null) {
                    if ((ancestorChild.kindSet & 0x400) != 0) {
                        NodeLink n = ancestorChild;
                        CallbackQueue localStack = null;

                        while (n != null) {
                            if (n instanceof FocusNode) {
                                // The first FocusNode met on the way up ends every loop at once
                                // through the labelled break; only its presence matters, not which
                                // node it is.
                                result = n;
                                break retry;
                            } else if ((n.kindSet & 0x400) != 0 && n instanceof DelegatingNode) {
                                NodeLink delegate = ((DelegatingNode) n).delegate;
                                int count = 0;
                                while (delegate != null) {
                                    if ((delegate.kindSet & 0x400) != 0) {
                                        count++;
                                        if (count == 1) {
                                            n = delegate;
                                        } else {
                                            if (localStack == null) {
                                                localStack = new CallbackQueue(new NodeLink[16]);
                                            }
                                            if (n != null) {
                                                localStack.add(n);
                                                n = null;
                                            }
                                            localStack.add(delegate);
                                        }
                                    }
                                    delegate = delegate.child;
                                }
                                if (count == 1) continue;
                            }
                            n = ViewModelScopeKt.pop(localStack);
                        }
                    }
                    ancestorChild = ancestorChild.parent;
                }
            }

            // After each chain the walk moves to the parent layout node and starts at the tail of
            // its chain; it ends when there is no parent left.
            layoutNode = layoutNode.getParentLayoutNode();
            ancestorChild = (layoutNode != null && layoutNode.nodes != null)
                    ? (NodeParentLink) layoutNode.nodes.tail
                    : null;
        }

        if (result == null) return false;
        return ((Boolean) predicate.invoke(focusedChild)).booleanValue();
    }

    /**
     * Loads the 2D part of a 16-entry float matrix into an android.graphics.Matrix, using the
     * array's first nine slots as scratch and restoring them afterwards, so arr holds its original
     * values again on return. Entries 0, 4, 12, 1, 5, 13, 3, 7, 15 are placed in the row-major 3×3
     * order setValues reads; entries 2, 6, 8–11 and 14 are ignored. arr must hold at least 16
     * floats. Example: 5 and 7 at entries 12 and 13 become the matrix translation.
     */
    public static final void applyMatrixTranspose(Matrix matrix, float[] arr) {
        float m0 = arr[0],  m1 = arr[1],  m2 = arr[2];
        float m4 = arr[3],  m5 = arr[4],  m6 = arr[5];
        float m8 = arr[6],  m9 = arr[7],  m10 = arr[8];

        float m12 = arr[12], m13 = arr[13];
        float m15 = arr[15];

        arr[0]  = m0;  arr[1]  = m5;  arr[2]  = m12;
        arr[3]  = m1;  arr[4]  = m6;  arr[5]  = m13;
        arr[6]  = m4;  arr[7]  = m9;  arr[8]  = m15;

        // setValues reads only the first nine entries, which is why only those are rearranged and
        // then put back.
        matrix.setValues(arr);

        // Restore original values
        arr[0]  = m0;  arr[1]  = m1;  arr[2]  = m2;
        arr[3]  = m4;  arr[4]  = m5;  arr[5]  = m6;
        arr[6]  = m8;  arr[7]  = m9;  arr[8]  = m10;
    }

    /**
     * Writes matrix into arr as 16 entries, the inverse layout of applyMatrixTranspose: getValues
     * fills the first nine slots row-major, and these are then spread so translation lands at 12
     * and 13, the perspective row at 3, 7 and 15, and the z row and column become 0 with 1 at 10.
     * Example: a translation by (5, 7) reads [1,0,5, 0,1,7, 0,0,1] and leaves 1 at 0, 5, 10 and 15
     * and 5, 7 at 12, 13. arr must hold 16 floats.
     */
    public static final void matrixToFloat4x4(Matrix matrix, float[] arr) {
        matrix.getValues(arr);

        // All nine values are copied out before any write, because the writes below overwrite the
        // slots they were read from.
        float m0 = arr[0], m1 = arr[1], m2 = arr[2];
        float m3 = arr[3], m4 = arr[4], m5 = arr[5];
        float m6 = arr[6], m7 = arr[7], m8 = arr[8];

        arr[0] = m0; arr[1] = m3; arr[2] = 0f; arr[3] = m6;
        arr[4] = m1; arr[5] = m4; arr[6] = 0f; arr[7] = m7;
        arr[8] = 0f; arr[9] = 0f; arr[10] = 1f; arr[11] = 0f;
        arr[12] = m2; arr[13] = m5; arr[14] = 0f; arr[15] = m8;
    }

    /**
     * Returns a read-only snapshot sized to the source: the shared EmptyList for zero elements, a
     * singleton list for one, and an unmodifiable wrapper over a fresh ArrayList copy otherwise,
     * so later changes to source do not show through.
     */
    public static final List toUnmodifiableList(List source) {
        int size = source.size();

        if (size != 0) {
            if (size != 1) {
                return Collections.unmodifiableList(new ArrayList<>(source));
            } else {
                return Collections.singletonList(CollectionsKt.first(source));
            }
        }

        return EmptyList.INSTANCE;
    }

    /**
     * Same scheme for maps: EmptyMap.INSTANCE, a singleton map built from the first entry, or an
     * unmodifiable wrapper over a LinkedHashMap copy, which keeps the source's iteration order.
     */
    public static final Map toUnmodifiableMap(Map map) {
        int size = map.size();

        if (size != 0) {
            if (size != 1) {
                return Collections.unmodifiableMap(new LinkedHashMap<>(map));
            }
            Map.Entry first = (Map.Entry) CollectionsKt.first((Iterable) map.entrySet());
            return Collections.singletonMap(first.getKey(), first.getValue());
        }

        return EmptyMap.INSTANCE;
    }

    /**
     * Builds the option bundle for a sign-in credential request: the given nonce, no hosted-domain
     * filter (the key is written with null) and auto-select switched on, with the token subtype
     * key naming the sign-in credential type.
     */
    public static final Bundle buildSignInWithGoogleBundle(String nonce) {
        Bundle params = new Bundle();

        params.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID", "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
        params.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE", nonce);
        params.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER", null);
        params.putBoolean("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED", true);
        params.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE", "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL");

        return params;
    }

    /**
     * Composes a full-width row on colors.background: a weighted settings row with the label,
     * then, only when isSwitchToggle is false, an 8-unit spacer and a 48-unit icon button whose
     * content lambda gets isActionEnabled, colors and the scaled dimensions.
     */
    public static final void renderActionRow(
            String label,
            boolean isActionEnabled,
            boolean isSwitchToggle,
            Function1 onToggleChange,
            Function0 onClickWhenOff,
            Function0 onClickWhenOn,
            Function0 currentToggleState,
            Function1 onIconRightToCenter,
            ButtonColors colors,
            PaddingModifier modifier,
            ComposerState composer,
            int flags
    ) {
        // The getClass() calls are null checks that throw before any group is opened, so the
        // composer never sees a half-started group.
        onToggleChange.getClass();
        onClickWhenOff.getClass();
        onClickWhenOn.getClass();
        currentToggleState.getClass();

        composer.startRestartGroup(1443330078);

        // Each parameter owns a 3-bit slot starting at bit 1, in parameter order; 2 in a slot
        // means the composer saw no change and 4 that it did. label is slot 0 (2 or 4),
        // isActionEnabled slot 1 (16 or 32), and so on up to colors in slot 8 (33554432 or
        // 67108864); onIconRightToCenter in slot 7 gets no bits here and relies on what the caller
        // passed in flags.
        int stateTracker = flags
                | (composer.changed(label) ? 4 : 2)
                | (composer.changedBoolean(isActionEnabled) ? 32 : 16)
                | (composer.changedBoolean(isSwitchToggle) ? 256 : 128)
                | (composer.changedInstance(onToggleChange) ? 2048 : 1024)
                | (composer.changedInstance(onClickWhenOff) ? 16384 : 8192)
                | (composer.changedInstance(onClickWhenOn) ? 131072 : 65536)
                | (composer.changedInstance(currentToggleState) ? 1048576 : 524288)
                | (composer.changed(colors) ? 67108864 : 33554432)
                | 805306368;

        PaddingModifier outerModifier;
        // 0x12492493 keeps bit 0 and the low bit of every slot; the result equals 306783378 only
        // when bit 0 is clear and every slot reads unchanged, and only then, with the composer
        // skipping, is the previous output kept.
        if ((0x12492493 & stateTracker) == 306783378 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            outerModifier = modifier;
        } else {
            ScaledDimens dimens = rememberScaledDimens(composer);
            LayoutModifier fullSize = LayoutModifier.INSTANCE;

            PaddingModifier baseAction = SizeKt.c(fullSize, 1f);
            PaddingModifier vertical = androidx.compose.foundation.a_2.b(baseAction, colors.background, ScopeFactory.rectangleShape);
            PaddingModifier horizontal = PaddingKt.l(vertical, 12f, 6f);

            VerticalArrangement arrangement = MotionTokens.rowVerticalAlignment;
            MeasurePolicyHolder measure = MeasurePolicies.rowMeasurePolicy(LayoutArrangements.arrangementStart, arrangement, composer, 48);

            int depth = composer.compoundKeyHash;
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            PaddingModifier composed = DelayKt.materializeModifier(composer, horizontal);

            ComposeNodeCompanion.INSTANCE.getClass();
            ComposeNodeFactory factory = ComposeNodeOps.constructor;
            // startReusableNode opens a layout node: createNode builds it on first insertion and
            // useNode reuses the existing one. The setters below push measure policy, composition
            // locals, key hash and modifier into it, and a matching end(true) must close it.
            composer.startReusableNode();

            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(composer, ComposeNodeOps.setMeasurePolicy, measure);
            NodeUpdater.set(composer, ComposeNodeOps.setCompositionLocalMap, locals);

            SetterRef depthSetter = ComposeNodeOps.setCompositeKeyHash;
            // The key hash is written on insertion or when the remembered one differs, so an
            // unchanged node is not rewritten.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), depth)) {
                PathFactory.applyCompositeKeyHash(depth, composer, depth, depthSetter);
            }

            NodeUpdater.set(composer, ComposeNodeOps.setModifier, composed);

            PaddingModifier iconArrangement = LayoutWeights.fillWeight();

            // Parent slots are shifted 3 bits per slot into the callee's positions: >> 6 moves
            // onToggleChange (slot 3) and onClickWhenOff (slot 4) into the callee's slots 1 and 2,
            // >> 12 moves colors (slot 8) into slot 4, label stays in slot 0, and 0xc00 sets slot
            // 3 outright instead of copying it.
            int layoutCode = stateTracker >> 6;
            ImageSizing.settingsRow(
                    label,
                    onToggleChange,
                    onClickWhenOff,
                    onIconRightToCenter,
                    colors,
                    iconArrangement,
                    composer,
                    stateTracker & 0xe | layoutCode & 0x70 | layoutCode & 0x380 | 0xc00 | stateTracker >> 12 & 0xe000
            );

            // Both branches open a replace group with its own key, so flipping isSwitchToggle
            // swaps the content instead of patching it; the single end(false) below closes
            // whichever group was opened.
            if (!isSwitchToggle) {
                composer.startReplaceGroup(-1141292600);

                SpacerComposables.spacer(composer, SizeKt.m(fullSize, 8f));

                // Example: isActionEnabled true makes the button run currentToggleState, false
                // makes it run onClickWhenOn; onClickWhenOff is only handed to the settings row
                // above.
                Function0 nextAction = isActionEnabled ? currentToggleState : onClickWhenOn;
                dimens.getClass();
                ActionRowLambda renderFn = new ActionRowLambda(isActionEnabled, colors, dimens, 0);

                SettingsBackground.iconButton(
                        nextAction,
                        SizeKt.i(fullSize, 48f),
                        false,
                        null,
                        ComposeLambdas.composableLambda(2064745850, renderFn, composer),
                        composer,
                        196608,
                        28
                );
            } else {
                composer.startReplaceGroup(-1150069568);
            }

            // end(false) closes the replace group and end(true) the row node opened above;
            // reversing them would unbalance the composer's groups.
            composer.end(false);
            composer.end(true);

            // This is the modifier recorded for the recompose lambda: the plain LayoutModifier
            // after a real composition, the caller's modifier after a skip.
            outerModifier = fullSize;
        }

        // endRestartGroup returns null when nothing needs this call recomposed; otherwise
        // updateScope receives a lambda holding the same arguments and the original flags for the
        // next recomposition.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new DispatchingLambda(
                    label,
                    isActionEnabled,
                    isSwitchToggle,
                    onToggleChange,
                    onClickWhenOff,
                    onClickWhenOn,
                    currentToggleState,
                    onIconRightToCenter,
                    colors,
                    outerModifier,
                    flags
            );
        }
    }

    /**
     * Composes a full-width column padded by styleRef.verticalPadding, holding a row spaced to
     * both ends: a column with the title and, when not blank, the subtitle, and a box holding a
     * switch scaled to 0.8 that shows isToggled and reports to subCallback. iconRef is kept only
     * for the recompose lambda; the body never reads it.
     */
    public static final void renderTitleSubtitle(
            String title,
            String subtitle,
            boolean isToggled,
            boolean hasSubCallback,
            boolean layoutDirectionFlag,
            Function1 subCallback,
            IconRef iconRef,
            StyleRef styleRef,
            ComposerState composer,
            int stateFlags
    ) {
        SetterRef iconHolder = SetterRef.spacedAlignment;
        composer.startRestartGroup(-259166173);

        int flags = stateFlags;
        // A slot is asked of the composer only when the caller left it zero, so a caller that
        // already knows whether a value changed passes those bits and saves the comparison.
        if ((stateFlags & 6) == 0) {
            flags |= composer.changed(title) ? 4 : 2;
        }
        if ((stateFlags & 48) == 0) {
            flags |= composer.changed(subtitle) ? 32 : 16;
        }
        if ((stateFlags & 384) == 0) {
            flags |= composer.changedBoolean(isToggled) ? 256 : 128;
        }
        if ((stateFlags & 3072) == 0) {
            flags |= composer.changedBoolean(hasSubCallback) ? 2048 : 1024;
        }
        if ((stateFlags & 24576) == 0) {
            flags |= composer.changedBoolean(layoutDirectionFlag) ? 16384 : 8192;
        }
        if ((stateFlags & 196608) == 0) {
            flags |= composer.changedInstance(subCallback) ? 131072 : 65536;
        }
        if ((stateFlags & 12582912) == 0) {
            flags |= composer.changed(styleRef) ? 8388608 : 4194304;
        }

        // The mask 0x412493 checks slots 0–5 and slot 7 but not slot 6, iconRef's slot, since
        // iconRef does not affect the output; a change to iconRef alone still lets the call skip.
        if ((0x412493 & flags) == 4269202 && composer.getSkipping()) {
            composer.skipToGroupEnd(); // skip UI
        } else {
            // Outer column
            LayoutModifier fullSize = LayoutModifier.INSTANCE;
            PaddingModifier fillHorizontal = PaddingKt.m(SizeKt.c(fullSize, 1f), 0f, styleRef.verticalPadding, 1);

            MeasurePolicyResult outerMeasure = ColumnLayout.columnMeasurePolicy(new Spacing(4f, true, iconHolder),
                    MotionTokens.columnHorizontalAlignment,
                    composer,
                    6);

            int depth1 = composer.compoundKeyHash;
            CompositionLocalMap locals1 = composer.currentCompositionLocalMap();
            PaddingModifier modifier1 = DelayKt.materializeModifier(composer, fillHorizontal);

            ComposeNodeCompanion.INSTANCE.getClass();
            ComposeNodeFactory composeNode = ComposeNodeOps.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(composeNode);
            } else {
                composer.useNode();
            }

            SetterRef measureSetter = ComposeNodeOps.setMeasurePolicy;
            NodeUpdater.set(composer, measureSetter, outerMeasure);
            SetterRef localsSetter = ComposeNodeOps.setCompositionLocalMap;
            NodeUpdater.set(composer, localsSetter, locals1);
            SetterRef depthSetter = ComposeNodeOps.setCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), depth1)) {
                PathFactory.applyCompositeKeyHash(depth1, composer, depth1, depthSetter);
            }
            SetterRef modifierSetter = ComposeNodeOps.setModifier;
            NodeUpdater.set(composer, modifierSetter, modifier1);

            // Inner row: texts on one side, toggle on the other
            PaddingModifier contentArea = SizeKt.c(fullSize, 1f);

            MeasurePolicyHolder innerMeasure = MeasurePolicies.rowMeasurePolicy(LayoutArrangements.arrangementSpaceBetween, MotionTokens.rowVerticalAlignment, composer, 54);
            int depth2 = composer.compoundKeyHash;
            CompositionLocalMap locals2 = composer.currentCompositionLocalMap();
            PaddingModifier modifier2 = DelayKt.materializeModifier(composer, contentArea);

            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(composeNode);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(composer, measureSetter, innerMeasure);
            NodeUpdater.set(composer, localsSetter, locals2);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), depth2)) {
                PathFactory.applyCompositeKeyHash(depth2, composer, depth2, depthSetter);
            }
            NodeUpdater.set(composer, modifierSetter, modifier2);

            // Text section
            MeasurePolicyResult textMeasure = ColumnLayout.columnMeasurePolicy(new Spacing(2f, true, iconHolder), MotionTokens.columnHorizontalAlignment, composer, 6);
            int depth3 = composer.compoundKeyHash;
            CompositionLocalMap locals3 = composer.currentCompositionLocalMap();
            PaddingModifier modifier3 = DelayKt.materializeModifier(composer, fullSize);

            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(composeNode);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(composer, measureSetter, textMeasure);
            NodeUpdater.set(composer, localsSetter, locals3);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), depth3)) {
                PathFactory.applyCompositeKeyHash(depth3, composer, depth3, depthSetter);
            }
            NodeUpdater.set(composer, modifierSetter, modifier3);

            // Title
            ButtonStyles style = ButtonStyles.INSTANCE;
            // (flags & 14) passes title's slot straight through because title is the callee's
            // first argument too; 0x180 sets the callee's slot 2, the color argument, outright.
            StringsKtHolder.text(
                    title,
                    null,
                    ColorTokens.textPrimary,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    ButtonStyles.titleStyle(composer),
                    composer,
                    (flags & 14) | 0x180,
                    0,
                    65530
            );

            // Subtitle
            if (subtitle != null && !TextChecks.isBlank(subtitle)) {
                // A null or blank subtitle opens an empty replace group with a different key
                // instead, so the subtitle text is removed rather than hidden and is recomposed
                // fresh when it becomes non-blank. ((flags >> 3) & 14) below moves subtitle's slot
                // 1 into the callee's slot 0.
                composer.startReplaceGroup(448981070);
                StringsKtHolder.text(
                        subtitle,
                        null,
                        ColorTokens.textSecondary,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        ButtonStyles.subtitleStyle(composer),
                        composer,
                        ((flags >> 3) & 14) | 0x180,
                        0,
                        65530
                );
            } else {
                composer.startReplaceGroup(443515119);
            }
            // end(false) closes the subtitle replace group from either branch and end(true) the
            // text column, before the switch box is opened as its sibling.
            composer.end(false);
            composer.end(true);

            // Toggle box
            PaddingModifier outer = SizeKt.d(fullSize, 24f);

            BoxMeasureHolder boxPolicy = BoxMeasurePolicy.boxMeasurePolicy(MotionTokens.secondaryBoxAlignment, false);
            int switchDepth = composer.compoundKeyHash;
            CompositionLocalMap switchLocals = composer.currentCompositionLocalMap();
            PaddingModifier switchModifier = DelayKt.materializeModifier(composer, outer);

            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(composeNode);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(composer, measureSetter, boxPolicy);
            NodeUpdater.set(composer, localsSetter, switchLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), switchDepth)) {
                PathFactory.applyCompositeKeyHash(switchDepth, composer, switchDepth, depthSetter);
            }
            NodeUpdater.set(composer, modifierSetter, switchModifier);

            // Toggle is enabled only while the callback is present and no change is pending
            boolean illuminated = hasSubCallback && !layoutDirectionFlag;
            PaddingModifier toggleModifier = StringResources.scale(fullSize, 0.8f);

            long onColor = ColorValues.accent;
            long offColor = ColorValues.withAlpha(0.3f, onColor);
            long knobOff = ColorValues.contrast;
            long trackColor = onColor;
            long faintTrack = ColorValues.withAlpha(0.15f, onColor);
            long borderColor = knobOff;

            // (flags >> 6) & 14 moves isToggled from slot 2 to the switch's slot 0, (flags >> 12)
            // & 112 moves subCallback from slot 5 to slot 1, and 0x180 sets slot 2 for the
            // modifier outright.
            androidx.compose.material3.d.a(
                    isToggled,
                    subCallback,
                    toggleModifier,
                    illuminated,
                    ToggleColorsKt.buildLinkColors(onColor, offColor, knobOff, trackColor, faintTrack, borderColor, composer),
                    composer,
                    (flags >> 6) & 14 | 0x180 | ((flags >> 12) & 112),
                    72
            );

            // These three ends close the switch box, the inner row and the outer column, in
            // reverse order of opening.
            composer.end(true);
            composer.end(true);
            composer.end(true);
        }

        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new TitleSubtitleLambda(title, subtitle, isToggled, hasSubCallback, layoutDirectionFlag,
                    subCallback, iconRef, styleRef, stateFlags);
        }
    }

    /**
     * Picks a channel implementation from a capacity and an overflow policy. Bit value 1 of
     * defaultsMask replaces capacity with 0 and bit value 2 replaces onBufferOverflow with
     * SUSPEND, so createChannel(5, 1, x) builds the same channel as createChannel(0, 0, x).
     */
    public static VerticalScope createChannel(
            int capacity,
            int defaultsMask,
            OptionsHolder onBufferOverflow
    ) {
        if ((defaultsMask & 1) != 0) {
            capacity = 0;
        }

        if ((defaultsMask & 2) != 0) {
            onBufferOverflow = OptionsHolder.SUSPEND;
        }

        // With SUSPEND, VerticalScope takes the buffer size directly: 0, the given value,
        // Integer.MAX_VALUE, or ChannelDefaults.DEFAULT_CAPACITY for -2. Any other policy with
        // capacity 0 or -2 becomes a ChannelScope of size 1 with that policy.
        switch (capacity) {
            case -2:
                if (onBufferOverflow == OptionsHolder.SUSPEND) {
                    Object undefined = VerticalScope.UNDEFINED;
                    ChannelCompanion.INSTANCE.getClass();
                    capacity = ChannelDefaults.DEFAULT_CAPACITY;
                    return new VerticalScope(capacity);
                }

                return new ChannelScope(1, onBufferOverflow);
            case -1:
                // -1 accepts only SUSPEND, which it turns into a size-1 ChannelScope that drops
                // the oldest element; any other policy is rejected through failIllegalArgument.
                if (onBufferOverflow == OptionsHolder.SUSPEND) {
                    return new ChannelScope(1, OptionsHolder.DROP_OLDEST);
                }

                Failures.failIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                return null;
            case 0:
                return onBufferOverflow == OptionsHolder.SUSPEND
                        ? new VerticalScope(0)
                        : new ChannelScope(1, onBufferOverflow);
            // Integer.MAX_VALUE ignores onBufferOverflow entirely and always yields an unbounded
            // VerticalScope.
            case Integer.MAX_VALUE:
                return new VerticalScope(Integer.MAX_VALUE);
            // Any other positive capacity keeps its size; e.g. 8 with DROP_OLDEST gives
            // ChannelScope(8, DROP_OLDEST).
            default:
                return onBufferOverflow == OptionsHolder.SUSPEND
                        ? new VerticalScope(capacity)
                        : new ChannelScope(capacity, onBufferOverflow);
        }
    }

    /**
     * Composes the controls for a device inside a rounded, surface-colored column: a motor switch
     * for mode ordinal 0; a light switch with hint, a divider and a vibration selector for ordinal
     * 1; and nothing for ordinal 2. Each switch shows the pending value when it reads as a
     * Boolean, else the current one, else off, and is drawn by renderTitleSubtitle.
     */
    public static final void renderDeviceControls(
            DeviceInfo deviceInfo,
            Map modeOptionsMap,
            IconRef iconRef,
            StyleRef styleRef,
            boolean isEnabled,
            Function1 onToggle,
            Function1 onVibration,
            Function1 onOtherSetting,
            ComposerState composer,
            int stateFlags
    ) {
        iconRef.getClass();
        styleRef.getClass();
        onToggle.getClass();
        onVibration.getClass();
        onOtherSetting.getClass();

        composer.startRestartGroup(-609457077);

        int flags = stateFlags
                | (composer.changedInstance(deviceInfo) ? 4 : 2)
                | (composer.changedInstance(modeOptionsMap) ? 32 : 16)
                | (composer.changed(iconRef) ? 256 : 128)
                | (composer.changed(styleRef) ? 2048 : 1024)
                | (composer.changedBoolean(isEnabled) ? 16384 : 8192)
                | (composer.changedInstance(onToggle) ? 131072 : 65536)
                | (composer.changedInstance(onVibration) ? 1048576 : 524288);
        flags = (composer.changedInstance(onOtherSetting) ? 8388608 : 4194304) | flags;

        // 0x492493 covers bit 0 and slots 0–7, one per parameter; 4793490 requires all eight to
        // read unchanged with bit 0 clear.
        if ((0x492493 & flags) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SyncMode mode = deviceInfo.getDeviceType();

            // Options are looked up by capability; any of them may be missing from the map and
            // then stays null, which the branches below treat as off or 0.
            ModeOptions motorOption = (ModeOptions) modeOptionsMap.get(Capability.MOTOR_TOGGLE);
            ModeOptions lightOption = (ModeOptions) modeOptionsMap.get(Capability.LIGHT_TOGGLE);
            ModeOptions vibrationOption = (ModeOptions) modeOptionsMap.get(Capability.VIBRATION_MODE);

            // UNKNOWN closes the restart group itself and returns before any node is opened,
            // registering a recompose lambda whose last argument is 0 instead of the 1 used at the
            // end; the shared endRestartGroup below does not run on this path, so the group is
            // closed exactly once.
            if (mode == SyncMode.UNKNOWN) {
                RecomposeScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope = new DeviceControlsLambda(
                            deviceInfo, modeOptionsMap, iconRef, styleRef, isEnabled, onToggle, onVibration, onOtherSetting, stateFlags, 0
                    );
                }
                return;
            }

            PaddingModifier baseMod = SizeKt.c(LayoutModifier.INSTANCE, 1f);
            PaddingModifier layoutMod = androidx.compose.foundation.a_2.b(
                    ViewModelScopeKt.clip(baseMod, ShapesKt.roundedShape(iconRef.cornerRadius)),
                    ColorTokens.surface, ScopeFactory.rectangleShape);
            PaddingModifier horizontal = PaddingKt.m(layoutMod, iconRef.horizontalPadding, 0f, 2);

            MeasurePolicyResult vc = ColumnLayout.columnMeasurePolicy(new Spacing(0f, true, SetterRef.spacedAlignment),
                    MotionTokens.columnHorizontalAlignment, composer, 6);

            int i = composer.compoundKeyHash;
            CompositionLocalMap compositions = composer.currentCompositionLocalMap();
            PaddingModifier modMod = DelayKt.materializeModifier(composer, horizontal);

            ComposeNodeCompanion.INSTANCE.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeOps.constructor;

            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(composer, ComposeNodeOps.setMeasurePolicy, vc);
            NodeUpdater.set(composer, ComposeNodeOps.setCompositionLocalMap, compositions);

            SetterRef hashSetter = ComposeNodeOps.setCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), i)) {
                PathFactory.applyCompositeKeyHash(i, composer, i, hashSetter);
            }

            NodeUpdater.set(composer, ComposeNodeOps.setModifier, modMod);

            switch (mode.ordinal()) {
                case 0: {
                    composer.startReplaceGroup(-1002417381);

                    String label = StringResources.stringResource(R.string.device_motor_toggle, composer);
                    CapabilityValue pendingValue;
                    Boolean pendingState;
                    boolean isToggled;
                    // Example: pending true and current false shows on; no pending value and
                    // current false shows off; a missing option, or values for which asBoolean
                    // returns null, show off.
                    if (motorOption != null && (pendingValue = motorOption.pending) != null
                            && (pendingState = pendingValue.asBoolean()) != null) {
                        isToggled = pendingState;
                    } else {
                        Boolean currentState = null;
                        if (motorOption != null) {
                            CapabilityValue currentValue = motorOption.current;
                            if (currentValue != null) {
                                currentState = currentValue.asBoolean();
                            }
                        }
                        if (currentState != null) {
                            isToggled = currentState;
                        } else {
                            isToggled = false;
                        }
                    }

                    // hasValue is true for any pending value, even one that does not read as a
                    // Boolean; it reaches renderTitleSubtitle as layoutDirectionFlag, which feeds
                    // that method's switch condition.
                    boolean hasValue = motorOption != null && motorOption.pending != null;

                    // Slots move by multiples of 3 bits: << 12 moves iconRef (slot 2) to the
                    // callee's slot 6 and styleRef (slot 3) to slot 7, >> 3 moves isEnabled (slot
                    // 4) to slot 3, onToggle stays in slot 5, and 0x30 sets the null subtitle's
                    // slot 1. Label, isToggled and hasValue are computed here, so their slots stay
                    // zero and the callee asks the composer itself.
                    int shiftedFlags = flags << 12;
                    renderTitleSubtitle(
                            label,
                            null,
                            isToggled,
                            isEnabled,
                            hasValue,
                            onToggle,
                            iconRef,
                            styleRef,
                            composer,
                            0x380000 & shiftedFlags | ((flags >> 3) & 0x1c00 | 0x30 | flags & 0x70000) | 0x1c00000 & shiftedFlags
                    );

                    composer.end(false);
                    break;
                }

                case 1: {
                    composer.startReplaceGroup(-1001847911);

                    String label = StringResources.stringResource(R.string.device_light_toggle, composer);
                    String hint = StringResources.stringResource(R.string.device_light_toggle_hint, composer);

                    CapabilityValue pendingValue;
                    Boolean pendingState;
                    boolean isToggled;
                    if (lightOption == null || (pendingValue = lightOption.pending) == null
                            || (pendingState = pendingValue.asBoolean()) == null) {
                        Boolean currentState;
                        CapabilityValue currentValue;
                        if (lightOption != null && (currentValue = lightOption.current) != null) {
                            currentState = currentValue.asBoolean();
                        } else {
                            currentState = null;
                        }
                        if (currentState == null) {
                            isToggled = false;
                        } else {
                            isToggled = currentState;
                        }
                    } else {
                        isToggled = pendingState;
                    }

                    boolean hasValue = lightOption != null && lightOption.pending != null;

                    // Same mapping as the motor row, except that (flags >> 3) & 0x71c00 also moves
                    // onVibration from slot 6 to the callee's slot 5; the hint's slot is left zero
                    // because the hint is computed here.
                    int shiftedFlags = flags << 12;
                    renderTitleSubtitle(
                            label,
                            hint,
                            isToggled,
                            isEnabled,
                            hasValue,
                            onVibration,
                            iconRef,
                            styleRef,
                            composer,
                            0x380000 & shiftedFlags | (flags >> 3) & 0x71c00 | 0x1c00000 & shiftedFlags
                    );

                    SpacerFunctions.divider(null, 0f, ColorTokens.divider, composer, 384, 3);

                    String vibLabel = StringResources.stringResource(R.string.device_vibration_mode, composer);

                    // Pending value wins over the current one
                    Integer vibInt = null;
                    // The labelled block lets a usable pending number skip the current value; a
                    // pending value that is not a NumberValue, or one whose getValue gives null,
                    // falls through to the current value.
                    vibration:
                    {
                        if (vibrationOption != null) {
                            CapabilityValue pending = vibrationOption.pending;
                            if (pending != null) {
                                Integer pendingInt = pending instanceof NumberValue ? ((NumberValue) pending).getValue() : null;
                                if (pendingInt != null) {
                                    vibInt = pendingInt;
                                    break vibration;
                                }
                            }
                        }
                        if (vibrationOption != null) {
                            CapabilityValue current = vibrationOption.current;
                            if (current != null && current instanceof NumberValue) {
                                vibInt = ((NumberValue) current).getValue();
                            }
                        }
                    }

                    int vibVal;
                    // Only values 0 to 3 are shown. Anything outside that range, or a value that
                    // is not a NumberValue, falls back to 0.
                    if (vibInt != null) {
                        ModeOptions range = new ModeOptions(0, 3);
                        int rawValue = vibInt;
                        vibVal = (rawValue >= 0 && rawValue <= range.last) ? vibInt : 0;
                    } else {
                        vibVal = 0;
                    }

                    // isEnabled (slot 4) goes to the callee's slot 2, onOtherSetting (slot 7) to
                    // slot 3, and iconRef and styleRef (slots 2 and 3) to slots 4 and 5; the label
                    // and vibVal slots stay zero because both are computed here.
                    int shiftedBy6 = flags << 6;
                    renderVideoItem(
                            vibLabel,
                            vibVal,
                            isEnabled,
                            onOtherSetting,
                            iconRef,
                            styleRef,
                            composer,
                            ((flags >> 6) & 0x380) | ((flags >> 12) & 0x1C00) | (shiftedBy6 & 0xE000) | (shiftedBy6 & 0x70000)
                    );

                    composer.end(false);
                    break;
                }

                // Ordinal 2 still opens and closes a replace group with its own key, so switching
                // between modes swaps groups cleanly while this mode shows nothing.
                case 2: {
                    composer.startReplaceGroup(-447923547);
                    composer.end(false);
                    break;
                }

                default: {
                    composer.startReplaceGroup(-447978438);
                    composer.end(false);
                    Failures.failNoWhenBranch();
                    return;
                }
            }

            // Closes the column opened before the switch, for ordinals 0 to 2.
            composer.end(true);
        }

        RecomposeScope finalScope = composer.endRestartGroup();
        if (finalScope != null) {
            finalScope.updateScope = new DeviceControlsLambda(
                    deviceInfo,
                    modeOptionsMap,
                    iconRef,
                    styleRef,
                    isEnabled,
                    onToggle,
                    onVibration,
                    onOtherSetting,
                    stateFlags,
                    1
            );
        }
    }

    /**
     * Validates that the given span value is greater than 0.
     * Returns the span as a Long, or 0 if invalid.
     */
    public static final long validateSpan(int spanValue) {
        // Example: 3 gives 3L; 0 or -2 reach failIllegalArgument.
        if (spanValue > 0) {
            return spanValue;
        }
        Failures.failIllegalArgument("The span value should be higher than 0");
        return 0L;
    }

    /**
     * Composes a full-width track 2 units tall with a gradient fill only while isEnabled is true
     * and progress is below 1; once complete or when disabled, an empty replace group takes its
     * place and nothing is drawn.
     */
    public static final void renderProgressBar(
            float progress,
            boolean isEnabled,
            ButtonColors colors,
            PaddingModifier modifier,
            ComposerState composer,
            int flags
    ) {
        composer.startRestartGroup(1459330744);

        // 3072 sets the modifier's slot 3 outright, so the skip test 1171/1170 in effect depends
        // only on slots 0–2 and bit 0.
        int compositeFlags = flags | (composer.changedFloat(progress) ? 4 : 2) |
                (composer.changedBoolean(isEnabled) ? 32 : 16) |
                (composer.changed(colors) ? 256 : 128) |
                3072;

        PaddingModifier result;

        if ((compositeFlags & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            result = modifier;
        } else {
            LayoutModifier baseModifier = LayoutModifier.INSTANCE;

            if (isEnabled && progress < 1f) {
                composer.startReplaceGroup(1263422856);

                // Root container
                PaddingModifier layout = SizeKt.d(SizeKt.c(baseModifier, 1f), 2F);

                BoxMeasureHolder alignment = BoxMeasurePolicy.boxMeasurePolicy(MotionTokens.primaryBoxAlignment, false);
                int hash = composer.compoundKeyHash;
                CompositionLocalMap compositions = composer.currentCompositionLocalMap();
                PaddingModifier modifierFinal = DelayKt.materializeModifier(composer, layout);

                ComposeNodeCompanion.INSTANCE.getClass();
                ComposeNodeFactory boxFactory = ComposeNodeOps.constructor;
                composer.startReusableNode();

                if (composer.inserting) {
                    composer.createNode(boxFactory);
                } else {
                    composer.useNode();
                }

                NodeUpdater.set(composer, ComposeNodeOps.setMeasurePolicy, alignment);
                NodeUpdater.set(composer, ComposeNodeOps.setCompositionLocalMap, compositions);
                SetterRef hashSetter = ComposeNodeOps.setCompositeKeyHash;
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                    PathFactory.applyCompositeKeyHash(hash, composer, hash, hashSetter);
                }
                NodeUpdater.set(composer, ComposeNodeOps.setModifier, modifierFinal);

                // Progress fill
                PaddingModifier progressModifier = SizeKt.d(
                        SizeKt.c(baseModifier, MutableBooleanStateFactory.clampFloat(progress, 0f, 1f)), 2F);

                // The fill above takes progress clamped to 0–1 as its width fraction, so 0.4
                // covers 40% of the track and a negative value draws no fill. It is painted with a
                // two-stop gradient from gradientStart to gradientEnd whose end offset lies on the
                // x axis, so the colors change horizontally.
                ColorValues[] colorArray = new ColorValues[2];
                colorArray[0] = new ColorValues(colors.gradientStart);
                colorArray[1] = new ColorValues(colors.gradientEnd);
                List colorList = ListBuilders.listOf(colorArray);

                long startOffset = CanvasHelpers.offset(0f, 0f);
                long endOffset = CanvasHelpers.offset(Float.POSITIVE_INFINITY, 0f);

                GradientBrush brush = new GradientBrush(colorList, null, startOffset, endOffset);
                PaddingModifier finalFill = androidx.compose.foundation.a_2.a(progressModifier, brush);

                BoxMeasurePolicy.box(finalFill, composer, 0);

                // end(true) closes the track box; the end(false) after the branch closes the
                // replace group opened by either branch.
                composer.end(true);
            } else {
                composer.startReplaceGroup(1253764682);
            }
            composer.end(false);

            result = baseModifier;
        }

        RecomposeScope afterComposition = composer.endRestartGroup();
        if (afterComposition != null) {
            afterComposition.updateScope = new ProgressBarLambda(progress, isEnabled, colors, result, flags);
        }
    }

    /**
     * Composes a popup panel whose content lambda gets the panel callbacks, a composition
     * coroutine scope, the emitter and the selected-panel state. Around it, the method remembers a
     * dismiss callback, a saveable Emitter initialised from panelId, and a launched effect keyed
     * on the emitter that runs FocusedMonitor with onSettingA.
     */
    public static final void renderSettingsPanel(
            int panelId,
            Function1 onSettingA,
            Function1 onSettingB,
            Function1 onSettingC,
            Function0 onConfigPanel,
            Function0 onThemePanel,
            Function0 onNightModePanel,
            Function0 onRemotePanel,
            Function0 onClosePanel,
            Function0 onSync,
            Function0 onLock,
            PaddingModifier outerModifier,
            ComposerState composer,
            int stateFlags
    ) {
        onSettingB.getClass();
        onSettingC.getClass();

        composer.startRestartGroup(-688887073);

        int overlayStateFlags = stateFlags
                | (composer.changedInt(panelId) ? 4 : 2)
                | (composer.changedInstance(onSettingA) ? 32 : 16)
                | (composer.changedInstance(onSettingB) ? 256 : 128)
                | (composer.changedInstance(onSettingC) ? 2048 : 1024)
                | (composer.changedInstance(onConfigPanel) ? 16384 : 8192)
                | (composer.changedInstance(onThemePanel) ? 131072 : 65536)
                | (composer.changedInstance(onNightModePanel) ? 1048576 : 524288)
                | (composer.changedInstance(onRemotePanel) ? 8388608 : 4194304)
                | (composer.changedInstance(onClosePanel) ? 67108864 : 33554432)
                | (composer.changedInstance(onSync) ? 536870912 : 268435456);

        // Flags for the eleventh parameter onward start over in a second int: onLock takes slot 0
        // there and 0x30 sets slot 1 for outerModifier.
        int layoutFlags = 0x30 | (composer.changedInstance(onLock) ? 4 : 2);

        // Skipping requires both flag words to read unchanged: slots 0–9 in the first and slots
        // 0–1 in the second.
        if ((overlayStateFlags & 0x12492493) == 306783378 && (layoutFlags & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((stateFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();

            // Each rememberedValue call reads the next remembered slot, so these blocks have to
            // stay in this order and run on every composition; reordering or skipping one would
            // hand the later blocks the wrong stored values.
            Object onDismissHolder = composer.rememberedValue();
            EmptyMarker composerKey = ComposerKey.EMPTY;
            if (onDismissHolder == composerKey) {
                onDismissHolder = new SuspendLambdaFrame(0);
                composer.updateRememberedValue(onDismissHolder);
            }

            Function0 onDismiss = (Function0) onDismissHolder;
            int stateKeyFlags = overlayStateFlags & 0xe | 0x180;
            SaverKind LocalsObj = Savers.DEFAULT;

            Object[] animKeys = new Object[0];
            ProductBuilder animFactory = Emitter.SAVER;

            // panelId counts as changed either when its slot was left open and the composer
            // reports a change, or when the slot reads changed (4). The non-short-circuit | keeps
            // changedFloat(0f) called every time so its slot is read in order.
            boolean shouldResetAnim = ((stateKeyFlags & 0xe ^ 6) > 4 && composer.changedInt(panelId)
                    || (stateKeyFlags & 6) == 4) | composer.changedFloat(0f);

            Object animObj = composer.rememberedValue();
            if (shouldResetAnim || animObj == composerKey) {
                animObj = new ChangeHandler(panelId, onDismiss);
                composer.updateRememberedValue(animObj);
            }

            // animObj, rebuilt whenever panelId changes, is passed as the initialiser; the dismiss
            // callback is then set on the emitter's contentProvider on every composition.
            Emitter emitter = (Emitter) ObjectStoreKt.rememberSaveable(animKeys, animFactory, (Function0) animObj, composer, 0, 4);
            emitter.contentProvider.setValue(onDismiss);

            // Coroutine scope tied to the composition
            Object locals = composer.rememberedValue();
            // On first composition the scope holder is created from the composer's composition
            // context; afterwards the remembered holder is reused.
            PaddingModifierHolder scope = ((ScopeHolder) (locals == composerKey
                    ? ScopeLoader.createCompositionScope(ComposeLambdaHelpers.compositionContext(composer), composer)
                    : locals)).scope;

            // Remember the selected panel
            Object openStateObj = composer.rememberedValue();
            // The state starts at the panel for panelId but is remembered once, so a later panelId
            // change does not reset it here.
            if (openStateObj == composerKey) {
                PanelId.Companion.getClass();
                openStateObj = MutableBooleanStateFactory.mutableStateOf(PanelIds.fromInt(panelId), SnapshotPolicies.structuralEquality);
                composer.updateRememberedValue(openStateObj);
            }
            MutableBooleanState panelOpenState = (MutableBooleanState) openStateObj;

            // (overlayStateFlags & 112) == 32 reads onSettingA's slot as changed, so a new emitter
            // or a new onSettingA rebuilds the effect block.
            boolean requiresEffectRestart = composer.changed(emitter) | ((overlayStateFlags & 112) == 32);
            Object effectBlock = composer.rememberedValue();
            if (requiresEffectRestart || effectBlock == composerKey) {
                effectBlock = new FocusedMonitor(emitter, onSettingA, panelOpenState, null, 23);
                composer.updateRememberedValue(effectBlock);
            }

            // The effect is keyed on the emitter, so it restarts when the emitter instance
            // changes.
            ComposeLambdaHelpers.launchedEffect(composer, (Function2) effectBlock, emitter);

            // Panel container
            PaddingModifier finalModifier = outerModifier.then(SizeKt.c);

            PopupLambda.render(
                    finalModifier,
                    false,
                    ComposeLambdas.composableLambda(-1398812362,
                            new SettingsPanelLambda(emitter, scope, onSettingC, onSettingB, onNightModePanel, onClosePanel,
                                    onLock, onSync, onConfigPanel, onThemePanel, onRemotePanel, panelOpenState),
                            composer),
                    composer,
                    384,
                    2
            );
        }

        RecomposeScope finalScope = composer.endRestartGroup();
        if (finalScope != null) {
            finalScope.updateScope = new SettingsPanelHolder(
                    panelId,
                    onSettingA, onSettingB, onSettingC, onConfigPanel, onThemePanel,
                    onNightModePanel, onRemotePanel, onClosePanel, onSync, onLock,
                    outerModifier, stateFlags
            );
        }
    }

    /**
     * Composes a full-width row on colors.background: four weighted icon buttons running onLogin,
     * onSync, onTheme and onRemote, then a weighted box holding a menu button and a dropdown whose
     * content lambda gets onPrompt, onLang, onQuality, the open-state flag, the dimensions and
     * isGuestPlaying. The dropdown's open flag is a remembered Boolean state that starts false.
     */
    public static final void renderOptionsSection(
            boolean isEnabled,
            boolean isKidsMode,
            boolean isGuestPlaying,
            Function0 onLogin,
            Function0 onSync,
            Function0 onTheme,
            Function0 onRemote,
            Function0 onPrompt,
            Function0 onLang,
            Function0 onQuality,
            ButtonColors colors,
            PaddingModifier modifier,
            ComposerState composer,
            int stateFlags
    ) {
        onLogin.getClass();
        onSync.getClass();
        onTheme.getClass();
        onRemote.getClass();
        onPrompt.getClass();
        onLang.getClass();
        onQuality.getClass();

        composer.startRestartGroup(-25103069);

        int layoutFlags = stateFlags | (composer.changedBoolean(isEnabled) ? 4 : 2)
                | (composer.changedBoolean(isKidsMode) ? 32 : 16)
                | (composer.changedBoolean(isGuestPlaying) ? 256 : 128)
                | (composer.changedInstance(onLogin) ? 2048 : 1024)
                | (composer.changedInstance(onSync) ? 16384 : 8192)
                | (composer.changedInstance(onTheme) ? 131072 : 65536)
                | (composer.changedInstance(onRemote) ? 1048576 : 524288)
                | (composer.changedInstance(onPrompt) ? 8388608 : 4194304)
                | (composer.changedInstance(onLang) ? 67108864 : 33554432)
                | (composer.changedInstance(onQuality) ? 536870912 : 268435456);

        // colors gets slot 0 of a second flag word; 0x30 sets slot 1 for modifier outright.
        int renderFlags = (!composer.changed(colors) ? 2 : 4) | 0x30;

        PaddingModifier outerModifier;
        if ((layoutFlags & 0x12492493) == 306783378 && (renderFlags & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            outerModifier = modifier;
        } else {
            Object stateHolder = composer.rememberedValue();
            EmptyMarker composerKey = ComposerKey.EMPTY;
            if (stateHolder == composerKey) {
                Boolean initialState = Boolean.FALSE;
                stateHolder = MutableBooleanStateFactory.mutableStateOf(initialState, SnapshotPolicies.structuralEquality);
                composer.updateRememberedValue(stateHolder);
            }

            MutableBooleanState propagateFlag = (MutableBooleanState) stateHolder;
            ScaledDimens dimens = rememberScaledDimens(composer);
            LayoutModifier baseModifier = LayoutModifier.INSTANCE;

            PaddingModifier container = SizeKt.c(baseModifier, 1f);
            PaddingModifier rounded = androidx.compose.foundation.a_2.b(container, colors.background, ScopeFactory.rectangleShape);
            PaddingModifier verticalPadded = PaddingKt.l(rounded, 16f, 8f);

            VerticalArrangement verticalArrangement = MotionTokens.rowVerticalAlignment;
            MeasurePolicyHolder vcLayout = MeasurePolicies.rowMeasurePolicy(LayoutArrangements.arrangementStart, verticalArrangement, composer, 0x30);

            int tree = composer.compoundKeyHash;
            CompositionLocalMap splits = composer.currentCompositionLocalMap();
            PaddingModifier toApply = DelayKt.materializeModifier(composer, verticalPadded);

            ComposeNodeCompanion.INSTANCE.getClass();
            ComposeNodeFactory factory = ComposeNodeOps.constructor;
            composer.startReusableNode();

            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            SetterRef applySetter = ComposeNodeOps.setMeasurePolicy;
            NodeUpdater.set(composer, applySetter, vcLayout);
            SetterRef showSetter = ComposeNodeOps.setCompositionLocalMap;
            NodeUpdater.set(composer, showSetter, splits);
            SetterRef offsetSetter = ComposeNodeOps.setCompositeKeyHash;

            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), tree)) {
                PathFactory.applyCompositeKeyHash(tree, composer, tree, offsetSetter);
            }

            SetterRef paddingSetter = ComposeNodeOps.setModifier;
            NodeUpdater.set(composer, paddingSetter, toApply);

            // (layoutFlags << 6) & 0x380 moves isEnabled from slot 0 to the button's slot 2 and
            // (layoutFlags >> 9) & 0xE moves onLogin from slot 3 to slot 0. The second button does
            // the same with onSync (>> 12) and isKidsMode (<< 3); the third and fourth move only
            // onTheme (>> 15) and onRemote (>> 18).
            SettingsBackground.iconButton(
                    onLogin,
                    SizeKt.f(LayoutWeights.fillWeight(), 48F, 0f, 2),
                    isEnabled,
                    null,
                    ComposeLambdas.composableLambda(-364265342, new ActionRowLambda(isEnabled, colors, dimens, 1), composer),
                    composer,
                    (layoutFlags << 6) & 0x380 | ((layoutFlags >> 9) & 0xE | 0x30000),
                    24
            );

            SettingsBackground.iconButton(
                    onSync,
                    SizeKt.f(LayoutWeights.fillWeight(), 48F, 0f, 2),
                    isKidsMode,
                    null,
                    ComposeLambdas.composableLambda(-1925165589, new ActionRowLambda(isKidsMode, colors, dimens, 2), composer),
                    composer,
                    (layoutFlags >> 12) & 0xE | 0x30000 | ((layoutFlags << 3) & 0x380),
                    24
            );

            SettingsBackground.iconButton(
                    onTheme,
                    SizeKt.f(LayoutWeights.fillWeight(), 48F, 0f, 2),
                    false,
                    null,
                    ComposeLambdas.composableLambda(-2061192886, new OptionLambda(colors, dimens, 2), composer),
                    composer,
                    (layoutFlags >> 15) & 0xE | 0x30000,
                    28
            );

            SettingsBackground.iconButton(
                    onRemote,
                    SizeKt.f(LayoutWeights.fillWeight(), 48F, 0f, 2),
                    false,
                    null,
                    ComposeLambdas.composableLambda(2097747113, new OptionLambda(colors, dimens, 3), composer),
                    composer,
                    (layoutFlags >> 18) & 0xE | 0x30000,
                    28
            );

            // Menu button with its dropdown
            PaddingModifier rowLayout = LayoutWeights.fillWeight();
            BoxMeasureHolder boxMeasurePolicy = BoxMeasurePolicy.boxMeasurePolicy(MotionTokens.secondaryBoxAlignment, false);

            int refDecl = composer.compoundKeyHash;
            CompositionLocalMap remembered = composer.currentCompositionLocalMap();
            PaddingModifier decorated = DelayKt.materializeModifier(composer, rowLayout);

            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(composer, applySetter, boxMeasurePolicy);
            NodeUpdater.set(composer, showSetter, remembered);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), refDecl)) {
                PathFactory.applyCompositeKeyHash(refDecl, composer, refDecl, offsetSetter);
            }
            NodeUpdater.set(composer, paddingSetter, decorated);

            // Two separately remembered lambdas over the same flag: the one built with 14 is the
            // menu button's click, the one built with 13 is handed to the dropdown as its second
            // argument.
            Object onIncrement = composer.rememberedValue();
            if (onIncrement == composerKey) {
                onIncrement = new SuspendLambdaFrame2(propagateFlag, 14);
                composer.updateRememberedValue(onIncrement);
            }

            Function0 runAction = (Function0) onIncrement;
            SettingsBackground.iconButton(runAction, SizeKt.i(baseModifier, 48F), false, null,
                    ComposeLambdas.composableLambda(-1611833604, new OptionLambda(colors, dimens, 0), composer), composer, 196662, 28);

            // The dropdown's first argument is read from the flag on each composition, so changing
            // the flag recomposes this section.
            boolean currentLang = (Boolean) propagateFlag.getValue();

            Object setLang = composer.rememberedValue();
            if (setLang == composerKey) {
                setLang = new SuspendLambdaFrame2(propagateFlag, 13);
                composer.updateRememberedValue(setLang);
            }

            Function0 setter = (Function0) setLang;

            MenuPopups.dropdownMenu(
                    currentLang,
                    setter,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    0f,
                    ComposeLambdas.composableLambda(-1944530892,
                            new SwitchLambda(onPrompt, onLang, onQuality, propagateFlag, dimens, isGuestPlaying), composer),
                    composer,
                    48
            );

            // Closes the menu box and then the outer row, in reverse order of opening.
            composer.end(true);
            composer.end(true);
            outerModifier = baseModifier;
        }

        RecomposeScope afterDraw = composer.endRestartGroup();
        if (afterDraw != null) {
            afterDraw.updateScope = new OptionsSectionHolder(
                    isEnabled, isKidsMode, isGuestPlaying,
                    onLogin, onSync, onTheme, onRemote,
                    onPrompt, onLang, onQuality,
                    colors, outerModifier, stateFlags
            );
        }
    }

    /**
     * Composes a box for values 0–3 whose content lambda gets that range, value, scaleY,
     * isEnabled, the current Context and onChange; scaleX and scaleY feed the two size modifiers
     * on the box.
     */
    public static final void renderIndicator(
            int value,
            boolean isEnabled,
            float scaleX,
            float scaleY,
            Function1 onChange,
            ComposerState composer,
            int changed
    ) {
        composer.startRestartGroup(1341403288);

        int flags = changed;
        if ((changed & 6) == 0) flags |= composer.changedInt(value) ? 4 : 2;
        if ((changed & 48) == 0) flags |= composer.changedBoolean(isEnabled) ? 32 : 16;
        if ((changed & 384) == 0) flags |= composer.changedFloat(scaleX) ? 256 : 128;
        if ((changed & 3072) == 0) flags |= composer.changedFloat(scaleY) ? 2048 : 1024;
        if ((changed & 24576) == 0) flags |= composer.changedInstance(onChange) ? 16384 : 8192;

        // 0x2493 covers bit 0 and slots 0–4; 9362 means all five parameters read unchanged.
        if ((flags & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ContextHolder currentCtx = new ContextHolder((Context) composer.consume(LocalProvider.contextLocal));

            ModeOptions range = new ModeOptions(0, 3);

            LayoutModifier baseModifier = LayoutModifier.INSTANCE;
            PaddingModifier scaledY = SizeKt.m(baseModifier, scaleX);
            PaddingModifier reducedX = SizeKt.d(scaledY, scaleY);

            VibrationModeContent vibrationMode = new VibrationModeContent(
                    range, value, scaleY, isEnabled, currentCtx, onChange);

            PaddingModifier modifier = reducedX;

            CanvasHelpers.layoutBox(modifier, null,
                    ComposeLambdas.composableLambda(806239214, vibrationMode, composer), composer, 3072);
        }

        RecomposeScope postComposition = composer.endRestartGroup();
        if (postComposition != null) {
            postComposition.updateScope = new IndicatorLambda(value, isEnabled, scaleX, scaleY, onChange, changed);
        }
    }

    /**
     * Composes a header row: a leading icon button running onIncrement, the title in the weighted
     * middle, and a clickable pill with a movie icon and the count that runs onDecrement and
     * carries the formatted browser_detected_videos string through its semantics lambda.
     */
    public static final void renderDetectedVideosHeader(
            String title,
            int count,
            Function0 onIncrement,
            Function0 onDecrement,
            ButtonColors colors,
            PaddingModifier modifier,
            ComposerState composer,
            int flags
    ) {
        title.getClass();
        onIncrement.getClass();
        onDecrement.getClass();

        composer.startRestartGroup(-1821243872);

        int compositeFlags = flags;
        if ((flags & 6) == 0) {
            compositeFlags = (composer.changed(title) ? 4 : 2) | flags;
        }
        if ((flags & 0x30) == 0) {
            compositeFlags |= composer.changedInt(count) ? 32 : 16;
        }
        if ((flags & 0x180) == 0) {
            compositeFlags |= composer.changedInstance(onIncrement) ? 256 : 128;
        }
        if ((flags & 0xc00) == 0) {
            compositeFlags |= composer.changedInstance(onDecrement) ? 2048 : 1024;
        }
        if ((flags & 0x6000) == 0) {
            compositeFlags |= composer.changed(colors) ? 16384 : 8192;
        }
        // 196608 sets slot 5, modifier, outright, so the skip test 74899/74898 depends only on
        // slots 0–4 and bit 0.
        compositeFlags |= 196608;

        PaddingModifier outerModifier;
        if ((compositeFlags & 74899) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            outerModifier = modifier;
        } else {
            String headerLabel = StringResources.stringResourceWithArgs(R.string.browser_detected_videos, new Object[]{count}, composer);
            ScaledDimens dimens = rememberScaledDimens(composer);
            LayoutModifier fullModifier = LayoutModifier.INSTANCE;

            // Root row
            PaddingModifier baseModifier = SizeKt.c(fullModifier, 1F);
            PaddingModifier paddedModifier = PaddingKt.l(
                    androidx.compose.foundation.a_2.b(baseModifier, colors.background, ScopeFactory.rectangleShape), 8F, 4F);

            MeasurePolicyHolder vcLayout = MeasurePolicies.rowMeasurePolicy(LayoutArrangements.arrangementStart, MotionTokens.rowVerticalAlignment, composer, 48);
            int rootHash = composer.compoundKeyHash;
            CompositionLocalMap rootLocals = composer.currentCompositionLocalMap();
            PaddingModifier rootModifier = DelayKt.materializeModifier(composer, paddedModifier);

            ComposeNodeCompanion.INSTANCE.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeOps.constructor;
            composer.startReusableNode();

            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(composer, ComposeNodeOps.setMeasurePolicy, vcLayout);
            NodeUpdater.set(composer, ComposeNodeOps.setCompositionLocalMap, rootLocals);
            SetterRef hashSetter = ComposeNodeOps.setCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rootHash)) {
                PathFactory.applyCompositeKeyHash(rootHash, composer, rootHash, hashSetter);
            }
            NodeUpdater.set(composer, ComposeNodeOps.setModifier, rootModifier);

            // Leading icon button
            int arrangeFlags = compositeFlags;
            // (arrangeFlags >> 6) & 0xE moves onIncrement from slot 2 to the button's slot 0.
            SettingsBackground.iconButton(onIncrement, SizeKt.i(fullModifier, dimens.buttonSize), false, null,
                    ComposeLambdas.composableLambda(623678783, new OptionLambda(colors, dimens, 1), composer), composer, (arrangeFlags >> 6) & 0xE | 0x30000, 28);

            // Title text
            TextStyleRef headerStyle = TypeScale.headerStyle;
            PaddingModifier textModifier = PaddingKt.m(LayoutWeights.fillWeight(), 8F, 0F, 2);
            StringsKtHolder.text(title, textModifier, colors.content, 0L, null, null, 0L, new ComposeTextSpan(3), 0L, 2, false, 1, 0,
                    headerStyle, composer, compositeFlags & 14, 1575984, 54776);

            // Count pill
            composer.startReplaceGroup(-1830895276);
            PaddingModifier pillContainer = ViewModelScopeKt.clip(fullModifier, ShapesKt.pillShape());
            PaddingModifier pillWithBg = androidx.compose.foundation.a_2.b(pillContainer,
                    ColorValues.withAlpha(0.15F, colors.accent), ScopeFactory.rectangleShape);

            // The semantics lambda is rebuilt only when the formatted label changes, e.g. when
            // count goes from 3 to 4.
            boolean isChanged = composer.changed(headerLabel);
            Object onRequestRename = composer.rememberedValue();
            if (isChanged || onRequestRename == ComposerKey.EMPTY) {
                onRequestRename = new ClickHandler(headerLabel, 2);
                composer.updateRememberedValue(onRequestRename);
            }

            PaddingModifier renameClick = PaddingKt.l(
                    androidx.compose.foundation.a_2.e(
                            ModifierSemantics.semantics(pillWithBg, true, (Function1) onRequestRename),
                            false, null, new RoleRef(0), onDecrement, 3),
                    10F, 6F);

            // Pill content
            BoxMeasureHolder boxAlign = BoxMeasurePolicy.boxMeasurePolicy(MotionTokens.primaryBoxAlignment, false);
            int boxHash = composer.compoundKeyHash;
            CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
            PaddingModifier boxModified = DelayKt.materializeModifier(composer, renameClick);

            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(composer, ComposeNodeOps.setMeasurePolicy, boxAlign);
            NodeUpdater.set(composer, ComposeNodeOps.setCompositionLocalMap, boxLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxHash)) {
                PathFactory.applyCompositeKeyHash(boxHash, composer, boxHash, hashSetter);
            }
            NodeUpdater.set(composer, ComposeNodeOps.setModifier, boxModified);

            // Icon + label
            MeasurePolicyHolder rowPolicy = MeasurePolicies.rowMeasurePolicy(new Spacing(4F, true, SetterRef.spacedAlignment), MotionTokens.rowVerticalAlignment, composer, 54);
            int rowHash = composer.compoundKeyHash;
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            PaddingModifier rowModifier = DelayKt.materializeModifier(composer, fullModifier);

            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(composer, ComposeNodeOps.setMeasurePolicy, rowPolicy);
            NodeUpdater.set(composer, ComposeNodeOps.setCompositionLocalMap, rowLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                PathFactory.applyCompositeKeyHash(rowHash, composer, rowHash, hashSetter);
            }
            NodeUpdater.set(composer, ComposeNodeOps.setModifier, rowModifier);

            // Icon, built once and cached
            IconVector videoIcon = MovieIconCache.movieIcon;
            // Built on first use and kept in MovieIconCache.movieIcon; later compositions reuse
            // the same vector. The path is laid out in a 24 by 24 viewport.
            if (videoIcon == null) {
                IconBuilder video = new IconBuilder("Filled.Movie", 24F, 24F, 24F, 24F, 0L, 0, false, 96);
                int tint = BlendConstants.DEFAULT_FILL_TYPE;

                SolidBrush solidFill = new SolidBrush(ColorValues.defaultFill);
                PathDataBuilder path = new PathDataBuilder(0);

                path.moveTo(18F, 4F);
                path.lineToRelative(2F, 4F);
                path.horizontalLineToRelative(-3F);
                path.lineToRelative(-2F, -4F);
                path.horizontalLineToRelative(-2F);
                path.lineToRelative(2F, 4F);
                path.horizontalLineToRelative(-3F);
                path.lineToRelative(-2F, -4F);
                path.horizontalLineTo(8F);
                path.lineToRelative(2F, 4F);
                path.horizontalLineTo(7F);
                path.lineTo(5F, 4F);
                path.horizontalLineTo(4F);
                path.curveToRelative(-1.1F, 0F, -1.99F, 0.9F, -1.99F, 2F);
                path.lineTo(2F, 18F);
                path.curveToRelative(0F, 1.1F, 0.9F, 2F, 2F, 2F);
                path.horizontalLineToRelative(16F);
                path.curveToRelative(1.1F, 0F, 2F, -0.9F, 2F, -2F);
                path.verticalLineTo(4F);
                path.horizontalLineToRelative(-4F);
                path.close();

                IconBuilder.addPath(video, path.nodes, solidFill);
                videoIcon = video.build();
                MovieIconCache.movieIcon = videoIcon;
            }

            IconComposables.icon(videoIcon, null, SizeKt.i(fullModifier, dimens.iconSize), colors.accent, composer, 48, 0);

            // Count number
            StringsKtHolder.text(String.valueOf(count), null, colors.accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    TypeScale.labelStyle, composer, 0, 1572864, 65530);

            // Close the open nodes and group
            composer.end(true);
            // Together with the end just before, these close in reverse order: the icon-and-count
            // row, the pill box, the pill's replace group with end(false), then the root row.
            composer.end(true);
            composer.end(false);
            composer.end(true);

            outerModifier = fullModifier;
        }

        RecomposeScope scopeRefresh = composer.endRestartGroup();
        if (scopeRefresh != null) {
            scopeRefresh.updateScope = new DetectedVideosLambda(title, count, onIncrement, onDecrement, colors, outerModifier, flags);
        }
    }

    /**
     * Composes a row, drawn at half alpha when isFocused is false, with a weighted label, a spacer
     * of iconRef.itemSpacing and a selector from renderIndicator. A screenWidth of at least 600
     * gets the larger 208 by 36 selector; narrower ones get 176 by 34.
     */
    public static final void renderVideoItem(
            String videoTitle,
            int currentValue,
            boolean isFocused,
            Function1 onItemClick,
            IconRef iconRef,
            StyleRef styleRef,
            ComposerState composer,
            int compositeFlags
    ) {
        composer.startRestartGroup(-1823829969);

        int runtimeFlags = compositeFlags;
        if ((runtimeFlags & 6) == 0) {
            runtimeFlags |= composer.changed(videoTitle) ? 4 : 2;
        }
        if ((runtimeFlags & 48) == 0) {
            runtimeFlags |= composer.changedInt(currentValue) ? 32 : 16;
        }
        if ((runtimeFlags & 384) == 0) {
            runtimeFlags |= composer.changedBoolean(isFocused) ? 256 : 128;
        }
        if ((runtimeFlags & 3072) == 0) {
            runtimeFlags |= composer.changedInstance(onItemClick) ? 2048 : 1024;
        }
        if ((runtimeFlags & 24576) == 0) {
            runtimeFlags |= composer.changed(iconRef) ? 16384 : 8192;
        }
        if ((runtimeFlags & 196608) == 0) {
            runtimeFlags |= composer.changed(styleRef) ? 131072 : 65536;
        }

        if ((74899 & runtimeFlags) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LayoutModifier fullModifier = LayoutModifier.INSTANCE;
            PaddingModifier containerModifier = SizeKt.c(fullModifier, 1f);
            PaddingModifier arrangedModifier = PaddingKt.m(containerModifier, 0F, styleRef.verticalPadding, 1);
            PaddingModifier alphaModifier = DelayKt.alpha(arrangedModifier, isFocused ? 1f : 0.5f);

            VerticalArrangement layoutArrangement = MotionTokens.rowVerticalAlignment;
            MeasurePolicyHolder colLayout = MeasurePolicies.rowMeasurePolicy(LayoutArrangements.arrangementStart, layoutArrangement, composer, 48);

            int key1 = composer.compoundKeyHash;
            CompositionLocalMap locals1 = composer.currentCompositionLocalMap();
            PaddingModifier composeModifier = DelayKt.materializeModifier(composer, alphaModifier);

            ComposeNodeCompanion.INSTANCE.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeOps.constructor;

            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(composer, ComposeNodeOps.setMeasurePolicy, colLayout);
            NodeUpdater.set(composer, ComposeNodeOps.setCompositionLocalMap, locals1);
            SetterRef key1Setter = ComposeNodeOps.setCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), key1)) {
                PathFactory.applyCompositeKeyHash(key1, composer, key1, key1Setter);
            }
            NodeUpdater.set(composer, ComposeNodeOps.setModifier, composeModifier);

            // Label text
            ButtonStyles buttonStyleObj = ButtonStyles.INSTANCE;
            TextStyleRef styleDef = ButtonStyles.titleStyle(composer);
            StringsKtHolder.text(videoTitle,
                    LayoutWeights.fillWeight(),
                    ColorTokens.textPrimary,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    2,
                    0,
                    styleDef,
                    composer,
                    (runtimeFlags & 14) | 0x180,
                    3072,
                    57336);

            // Spacer between label and selector
            PaddingModifier spacer = SizeKt.m(fullModifier, iconRef.itemSpacing);
            SpacerComposables.spacer(composer, spacer);

            // Selector, larger on wide screens
            float animHeight = iconRef.screenWidth >= 600f ? 208f : 176f;
            float containerHeight = iconRef.screenWidth >= 600f ? 36f : 34f;

            // (runtimeFlags >> 3) & 0x7e moves currentValue and isFocused from slots 1–2 to the
            // callee's slots 0–1, and (runtimeFlags << 3) & 0xe000 moves onItemClick from slot 3
            // to slot 4; the two size slots stay zero because those floats are chosen here.
            renderIndicator(
                    currentValue,
                    isFocused,
                    animHeight,
                    containerHeight,
                    onItemClick,
                    composer,
                    ((runtimeFlags << 3) & 0xe000) | ((runtimeFlags >> 3) & 0x7e)
            );

            composer.end(true);
        }

        RecomposeScope postScope = composer.endRestartGroup();
        if (postScope != null) {
            postScope.updateScope = new VideoItemLambda(videoTitle, currentValue, isFocused, onItemClick, iconRef, styleRef, compositeFlags);
        }
    }

    /**
     * Backward one-dimensional search from focusNode, chosen by the ordinal of its focus state.
     * Ordinals 0 and 2 search its children; ordinal 1 goes through the focused child; ordinal 3
     * tries the children before the node itself, so in backward order a node comes after
     * everything inside it.
     */
    public static final boolean dispatchFocusSearchBackward(FocusNode focusNode, FocusPredicate predicate) {
        int ordinal = focusNode.getFocusState().ordinal();
        switch (ordinal) {
            case 0:
            case 2:
                return searchChildrenBackward(focusNode, predicate);

            case 1: {
                FocusNode focusedChild = SyncUiKt.findFirstAttachedDescendant(focusNode);
                if (focusedChild == null) {
                    Failures.failIllegalState("ActiveParent must have a focusedChild");
                    return false;
                }
                // A focused child in state 0 or 2 has nothing deeper to search, so only the
                // siblings before it are tried.
                switch (focusedChild.getFocusState().ordinal()) {
                    case 0:
                    case 2:
                        return searchFocusCandidate(focusNode, focusedChild, 2, predicate);

                    case 1:
                        // Order matters and the first success ends the search: deeper inside the
                        // focused child first, then the siblings before it, and the focused child
                        // itself is offered to the predicate last.
                        return dispatchFocusSearchBackward(focusedChild, predicate)
                                || searchFocusCandidate(focusNode, focusedChild, 2, predicate)
                                || (focusedChild.getFocusProperties().canFocus && ((Boolean) predicate.invoke(focusedChild)).booleanValue());

                    case 3:
                        Failures.failIllegalState("ActiveParent must have a focusedChild");
                        return false;

                    default:
                        Failures.failNoWhenBranch();
                        return false;
                }
            }

            case 3:
                return searchChildrenBackward(focusNode, predicate)
                        || (focusNode.getFocusProperties().canFocus ? ((Boolean) predicate.invoke(focusNode)).booleanValue() : false);

            default:
                Failures.failNoWhenBranch();
                return false;
        }
    }

    /**
     * Example: 4 passes; 0 or -1 is reported with the prefix text and the given value.
     */
    public static final void requirePositiveParallelism(int parallelism) {
        if (parallelism >= 1) return;
        Failures.failInvalidArgument(ScopeLoader.formatWithPrefix(parallelism, "Expected positive parallelism level, but got "));
    }

    /**
     * Renders a drawable into a bitmap of the target size and config, reusing the drawable's own
     * bitmap when no conversion or scaling is needed.
     */
    public static Bitmap drawableToBitmap(
            Drawable drawable,
            Bitmap.Config config,
            SizeMode sizeMode,
            ScaleMode scaleMode,
            boolean skipIfAlreadyBitmap
    ) {
        // Reuse existing bitmap if possible
        if (drawable instanceof BitmapDrawable) {
            Bitmap sourceBitmap = ((BitmapDrawable) drawable).getBitmap();
            Bitmap.Config currentConfig = sourceBitmap.getConfig();
            // A null or HARDWARE config becomes ARGB_8888, the same choice createBitmap uses
            // below, so a hardware bitmap never matches here and always goes through the redraw
            // path.
            Bitmap.Config targetConfig = config != null && config != Bitmap.Config.HARDWARE ? config : Bitmap.Config.ARGB_8888;

            if (currentConfig == targetConfig) {
                if (skipIfAlreadyBitmap) return sourceBitmap;

                // The target size comes packed in one long, width in the high 32 bits and height
                // in the low 32 bits; e.g. 300 by 200 arrives as (300L << 32) | 200.
                long target = ImageSizing.computeTargetSize(
                        sourceBitmap.getWidth(), sourceBitmap.getHeight(), sizeMode, scaleMode, SizeMode.DEFAULT
                );

                double fitRatio = ImageSizing.computeScale(
                        sourceBitmap.getWidth(),
                        sourceBitmap.getHeight(),
                        (int)(target >> 32),
                        (int)(target & 0xFFFFFFFFL),
                        scaleMode
                );

                // The source bitmap is returned only when the scale ratio is exactly 1.0; any
                // other ratio falls through and redraws at the scaled size.
                if (fitRatio == 1.0) return sourceBitmap;
            }
        }

        Drawable mutable = drawable.mutate();
        int width = DrawableSize.getWidth(mutable);
        // A width or height of zero or less becomes 512, e.g. a -1 by 200 drawable is treated as
        // 512 by 200.
        int safeWidth = width > 0 ? width : 512;
        int height = DrawableSize.getHeight(mutable);
        int safeHeight = height > 0 ? height : 512;

        long size = ImageSizing.computeTargetSize(safeWidth, safeHeight, sizeMode, scaleMode, SizeMode.DEFAULT);
        double ratio = ImageSizing.computeScale(safeWidth, safeHeight, (int)(size >> 32), (int)(size & 0xFFFFFFFFL), scaleMode);

        // Example: a 100 by 50 drawable with ratio 2.0 gives a 200 by 100 bitmap.
        int finalWidth = ImageSizing.roundToInt(safeWidth * ratio);
        int finalHeight = ImageSizing.roundToInt(ratio * safeHeight);

        Bitmap targetBitmap2 = Bitmap.createBitmap(
                finalWidth,
                finalHeight,
                config != null && config != Bitmap.Config.HARDWARE ? config : Bitmap.Config.ARGB_8888
        );

        Rect oldBounds = mutable.getBounds();
        int left = oldBounds.left;
        int top = oldBounds.top;
        int right = oldBounds.right;
        int bottom = oldBounds.bottom;

        // The bounds decide how large the drawable draws, so they are set to the bitmap size for
        // the draw; mutate() returns the caller's own drawable, so its original bounds are put
        // back afterwards.
        mutable.setBounds(0, 0, finalWidth, finalHeight);
        mutable.draw(new Canvas(targetBitmap2));

        // Restore original bounds
        mutable.setBounds(left, top, right, bottom);
        return targetBitmap2;
    }

    /**
     * Turns a credential response type and bundle into a ParsedCredential, or UnknownCredential
     * when the type is unrecognised or its required entries are missing or unreadable. The
     * digital, password and public-key branches map any exception to ParseFailure, which the inner
     * catch converts; the restore branch throws its own exceptions.
     */
    public static CredentialResult parseCredentialResponse(String type, Bundle data) {
        try {
            // A null bundle fails here, outside the inner try, and is rethrown unchanged by the
            // outer catch instead of becoming UnknownCredential.
            data.getClass();

            try {
                switch (type) {
                    case "androidx.credentials.TYPE_DIGITAL_CREDENTIAL": {
                        try {
                            Object isQuirkValidRaw = data.get("androidx.credentials.BUNDLE_KEY_REQUEST_JSON");
                            isQuirkValidRaw.getClass();

                            // The JSON may arrive as bytes, decoded as UTF-8, or as a String; any
                            // other type fails the cast and becomes a ParseFailure.
                            if (isQuirkValidRaw instanceof byte[]) {
                                byte[] bytes = (byte[]) isQuirkValidRaw;
                                String decoded = new String(bytes, TextCharsets.UTF_8);
                                return new ParsedCredential(decoded, data, 0);
                            } else {
                                String jsonString = (String) isQuirkValidRaw;
                                return new ParsedCredential(jsonString, data, 0);
                            }
                        } catch (Exception e) {
                            throw new ParseFailure();
                        }
                    }

                    case "androidx.credentials.TYPE_RESTORE_CREDENTIAL": {
                        String responseJson = data.getString("androidx.credentials.BUNDLE_KEY_GET_RESTORE_CREDENTIAL_RESPONSE");
                        if (responseJson == null) {
                            throw new ParseFailureException(
                                    4,
                                    "The device does not contain a restore credential."
                            );
                        }

                        CredentialResult restoreResult = new ParsedCredential(
                                "androidx.credentials.TYPE_RESTORE_CREDENTIAL",
                                data
                        );

                        // An empty string skips the parse and an unparsable one leaves the catch;
                        // both end at the IllegalArgumentException, which is rethrown by the outer
                        // catch and not mapped to UnknownCredential.
                        if (responseJson.length() != 0) {
                            try {
                                new JSONObject(responseJson);
                                return restoreResult;
                            } catch (Exception e) {
                                // invalid JSON is reported below
                            }
                        }
                        throw new IllegalArgumentException("authenticationResponseJson must not be empty, and must be a valid JSON");
                    }

                    case "android.credentials.TYPE_PASSWORD_CREDENTIAL": {
                        try {
                            String username = data.getString("androidx.credentials.BUNDLE_KEY_ID");
                            String password = data.getString("androidx.credentials.BUNDLE_KEY_PASSWORD");
                            // Both the id and the password must be present; only the password
                            // reaches ParsedCredential, with 1 as its last argument.
                            username.getClass();
                            password.getClass();
                            return new ParsedCredential(password, data, 1);
                        } catch (Exception e) {
                            throw new ParseFailure();
                        }
                    }

                    case "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL": {
                        try {
                            String jsonResponse = data.getString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON");
                            jsonResponse.getClass();
                            return new ParsedCredential(jsonResponse, data, 2);
                        } catch (Exception e) {
                            throw new ParseFailure();
                        }
                    }

                    default:
                        throw new ParseFailure();
                }
            } catch (ParseFailure e) {
                // Only ParseFailure is converted here; any other throwable goes on to the outer
                // catch.
                return new UnknownCredential(type, data);
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked throws the original throwable itself, checked or not, without
            // wrapping, so the throw keyword on this line is never reached.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Forward search from focusNode, chosen by its focus state's ordinal: 0 and 2 search the
     * children; 1 searches inside the focused child and then the siblings after it; 3 offers the
     * node itself to the predicate when it can take focus and only otherwise searches its
     * children, so in forward order a node comes before anything inside it.
     */
    public static final boolean dispatchFocusSearchForward(FocusNode focusNode, FocusPredicate predicate) {
        int ordinal = focusNode.getFocusState().ordinal();
        switch (ordinal) {
            case 0:
            case 2:
                return searchChildrenForward(focusNode, predicate);

            case 1: {
                FocusNode focusedChild = SyncUiKt.findFirstAttachedDescendant(focusNode);
                if (focusedChild == null) {
                    Failures.failIllegalState("ActiveParent must have a focusedChild");
                    return false;
                }
                // Unlike the backward case, the focused child itself is never offered to the
                // predicate here; the forward search moves past it.
                return dispatchFocusSearchForward(focusedChild, predicate)
                        || searchFocusCandidate(focusNode, focusedChild, 1, predicate);
            }

            case 3:
                if (focusNode.getFocusProperties().canFocus) {
                    return ((Boolean) predicate.invoke(focusNode)).booleanValue();
                } else {
                    return searchChildrenForward(focusNode, predicate);
                }

            default:
                Failures.failNoWhenBranch();
                return false;
        }
    }

    /**
     * Tries the siblings on the given side of originatingFocus first; if none accepts,
     * searchBeyondBounds is asked with a FocusCallbackLambda carrying the same four arguments, and
     * a null result counts as not found.
     */
    public static final boolean searchFocusCandidate(
            FocusNode focusNode,
            FocusNode originatingFocus,
            int direction,
            FocusPredicate predicate
    ) {
        if (searchFocusedSiblings(focusNode, originatingFocus, direction, predicate)) {
            return true;
        }

        Boolean result = (Boolean) CompareUtils.searchBeyondBounds(
                focusNode,
                direction,
                new FocusCallbackLambda(focusNode, originatingFocus, direction, predicate, 3)
        );

        return result != null && result.booleanValue();
    }

    /**
     * Built once and cached in cachedBattery3Bar. The path has two subpaths in a 24 by 24
     * viewport: an outline spanning x 7–17 and y 4–22 with a narrower part at x 10–14 reaching up
     * to y 2, and a rectangle from (9, 6) to (15, 14).
     */
    public static final IconVector roundedBattery3BarIcon() {
        IconVector existing = cachedBattery3Bar;
        if (existing != null) return existing;

        IconBuilder builder = new IconBuilder(
                "Rounded.Battery3Bar", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
        );

        int tintColor = BlendConstants.DEFAULT_FILL_TYPE;
        SolidBrush mainColor = new SolidBrush(ColorValues.defaultFill);
        PathDataBuilder path = new PathDataBuilder(0);

        // Full path definition
        path.moveTo(17.0f, 5.0f);
        path.verticalLineToRelative(16.0f);
        path.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
        path.horizontalLineTo(8.0f);
        path.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
        path.verticalLineTo(5.0f);
        path.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
        path.horizontalLineToRelative(2.0f);
        path.verticalLineTo(3.0f);
        path.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
        path.horizontalLineToRelative(2.0f);
        path.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
        path.verticalLineToRelative(1.0f);
        path.horizontalLineToRelative(2.0f);
        path.curveTo(16.55f, 4.0f, 17.0f, 4.45f, 17.0f, 5.0f);
        path.close();

        path.moveTo(15.0f, 6.0f);
        path.horizontalLineTo(9.0f);
        path.verticalLineToRelative(8.0f);
        path.horizontalLineToRelative(6.0f);
        path.verticalLineTo(6.0f);
        path.close();

        IconBuilder.addPath(builder, path.nodes, mainColor);
        IconVector builtIcon = builder.build();

        cachedBattery3Bar = builtIcon;
        return builtIcon;
    }

    /**
     * Unwraps DescriptorWrapper layers recursively until a SerializerBase supplies its kClass; any
     * other descriptor, at any depth, yields null. Example: a wrapper around a wrapper around a
     * SerializerBase returns that base's kClass.
     */
    public static final KClassHolder findSerializerForDescriptor(SerialDescriptor descriptor) {
        descriptor.getClass();

        if (descriptor instanceof SerializerBase) {
            SerializerBase serializerBase = (SerializerBase) descriptor;
            return serializerBase.kClass;
        }

        if (descriptor instanceof DescriptorWrapper) {
            DescriptorWrapper wrapper = (DescriptorWrapper) descriptor;
            return findSerializerForDescriptor(wrapper.original);
        }

        return null;
    }

    /**
     * Computes the focus state to report for a FocusStateOwner: first the node at owner.node and
     * its delegates, then the nearest focus nodes below, depth first. The first FocusNode in a
     * state with ordinal 0, 1 or 2 decides, and Inactive is returned when none does.
     */
    public static final FocusState findFocusStateOf(FocusStateOwner owner) {
        NodeLink startNode = (NodeLink) owner;
        NodeLink root = startNode.node;

        CallbackQueue stack = null;
        NodeLink current = root;

        // Pass 1: match direct FocusNode from the current node
        while (current != null) {
            if (current instanceof FocusNode) {
                FocusState state = ((FocusNode) current).getFocusState();
                int ord = state.ordinal();
                // A node with ordinal 3 does not settle the result; the search moves on so that a
                // focus node found later can still decide.
                if (ord == 0 || ord == 1 || ord == 2) return state;
            } else if ((current.kindSet & 0x400) != 0 && current instanceof DelegatingNode) {
                NodeLink inner = ((DelegatingNode) current).delegate;
                int match = 0;

                while (inner != null) {
                    if ((inner.kindSet & 0x400) != 0) {
                        match++;
                        if (match == 1) {
                            current = inner;
                        } else {
                            if (stack == null) stack = new CallbackQueue(new NodeLink[16]);
                            if (current != null) {
                                stack.add(current);
                                current = null;
                            }
                            stack.add(inner);
                        }
                    }
                    inner = inner.child;
                }

                if (match == 1) continue;
            }

            current = ViewModelScopeKt.pop(stack);
        }

        // Pass 2: check children via stack traversal
        NodeLink traversalNode = startNode.node;
        if (!traversalNode.isAttached) {
            Failures.failIllegalState("visitChildren called on an unattached node");
            return null;
        }

        CallbackQueue traversalStack = new CallbackQueue(new NodeLink[16]);
        NodeLink firstChild = traversalNode.child;
        if (firstChild == null) {
            ViewModelScopeKt.addLayoutNodeChildren(traversalStack, traversalNode);
        } else {
            traversalStack.add(firstChild);
        }

        // Same depth-first walk as searchChildrenForward, but it returns at the first decisive
        // state instead of collecting and sorting candidates.
        while (traversalStack.isNotEmpty()) {
            NodeLink next = (NodeLink) traversalStack.removeAt(traversalStack.size - 1);

            if ((next.aggregateChildKindSet & 0x400) == 0) {
                ViewModelScopeKt.addLayoutNodeChildren(traversalStack, next);
                continue;
            }

            NodeLink node = next;
            while (node != null) {
                if ((node.kindSet & 0x400) != 0) {
                    CallbackQueue innerStack = null;

                    while (node != null) {
                        if (node instanceof FocusNode) {
                            FocusState state = ((FocusNode) node).getFocusState();
                            int ord = state.ordinal();
                            if (ord == 0 || ord == 1 || ord == 2) return state;
                        } else if ((node.kindSet & 0x400) != 0 && node instanceof DelegatingNode) {
                            NodeLink delegate = ((DelegatingNode) node).delegate;
                            int match = 0;

                            while (delegate != null) {
                                if ((delegate.kindSet & 0x400) != 0) {
                                    match++;
                                    if (match == 1) {
                                        node = delegate;
                                    } else {
                                        if (innerStack == null)
                                            innerStack = new CallbackQueue(new NodeLink[16]);
                                        if (node != null) {
                                            innerStack.add(node);
                                            node = null;
                                        }
                                        innerStack.add(delegate);
                                    }
                                }
                                delegate = delegate.child;
                            }

                            if (match == 1) continue;
                        }

                        node = ViewModelScopeKt.pop(innerStack);
                    }

                    break;
                }
                node = node.child;
            }
        }

        return FocusState.Inactive;
    }

    /**
     * Works only on a KClassWrapper; any other KClassHolder fails the cast, and a null Java class
     * fails the getClass() check.
     */
    public static final Class unwrapJavaClass(KClassHolder src) {
        src.getClass();
        Class klass = ((KClassWrapper) src).getJavaClass();
        klass.getClass();
        return klass;
    }

    /**
     * Example: the class for int gives Integer.class and the one for void gives Void.class;
     * String.class and other non-primitive classes come back unchanged.
     */
    public static final Class getBoxedClass(KClassHolder kClass) {
        kClass.getClass();
        Class jClass = ((KClassWrapper) kClass).getJavaClass();

        if (jClass.isPrimitive()) {
            switch (jClass.getName()) {
                case "boolean":
                    return Boolean.class;
                case "byte":
                    return Byte.class;
                case "int":
                    return Integer.class;
                case "char":
                    return Character.class;
                case "long":
                    return Long.class;
                case "float":
                    return Float.class;
                case "double":
                    return Double.class;
                case "void":
                    return Void.class;
                case "short":
                    return Short.class;
                default:
                    break;
            }
        }

        return jClass;
    }

    public static final FrameClock requireMonotonicFrameClock(CoroutineContextHolder context) {
        FrameClock clock = (FrameClock) context.get(MotionTokens.frameClockKey);
        if (clock == null) {
            Failures.failIllegalState(
                    "A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.");
        }

        return clock;
    }

    /**
     * Video types map to the wildcard video MIME type and audio types to null; any other
     * MediaTypeHolder is reported as an unhandled branch.
     */
    public static String getMimeTypeFor(MediaTypeHolder mediaType) {
        if (mediaType instanceof VideoMediaType) {
            return "video/*";
        } else if (mediaType instanceof AudioMediaType) {
            return null;
        } else {
            Failures.failNoWhenBranch();
            return null;
        }
    }

    /**
     * Looks up key in parallel hashes and keys arrays kept sorted by hash. A negative
     * binary-search result is returned as is; otherwise the entries sharing the hash are scanned
     * on both sides, and when none matches, ~end marks the slot just past that run of equal
     * hashes. Example: hashes [3, 5, 5, 5, 9], search lands on 2, no key match at 2, 3 or 1: end
     * stops at 4 and the result is ~4 = -5.
     */
    public static final int findIndexOfElement(SortedMapHolder map, Object key, int hash) {
        int size = map.size;
        if (size == 0) {
            return -1;
        }

        int index;
        try {
            index = LayoutArrangements.binarySearch(map.hashes, size, hash);
        } catch (IndexOutOfBoundsException e) {
            // The binary search going out of bounds means size and the arrays disagree, which is
            // reported as a concurrent modification.
            Failures.failConcurrentModification();
            return 0;
        }

        if (index < 0 || Intrinsics.areEqual(key, map.keys[index])) {
            return index;
        }

        // Scan entries with the same hash on both sides of the match
        int end;
        // The forward scan runs first and its stop position, end, is kept for the negative result,
        // so a miss always points after the run, never before it.
        for (end = index + 1; end < size && map.hashes[end] == hash; end++) {
            if (Intrinsics.areEqual(key, map.keys[end])) {
                return end;
            }
        }

        for (int i = index - 1; i >= 0 && map.hashes[i] == hash; i--) {
            if (Intrinsics.areEqual(key, map.keys[i])) {
                return i;
            }
        }

        return ~end;
    }

    /**
     * When bit 0x08 of flags is set, one byte is taken off the length before the padding; the
     * padding must then fit in what remains. Example: length 100 with the bit set and padding 10
     * gives 99 − 10 = 89; padding 120 exceeds 99 and raises a protocol error.
     */
    public static int getPaddedDataLength(int length, int flags, int padLenPrefixValue) {
        int adjustedLength = length;

        if ((flags & 0x08) != 0) {
            adjustedLength--;
        }

        if (padLenPrefixValue <= adjustedLength) {
            return adjustedLength - padLenPrefixValue;
        } else {
            ProtocolError.raise(MessageFormats.format("PROTOCOL_ERROR padding ", padLenPrefixValue, adjustedLength, " > remaining length "));
            return 0;
        }
    }

    /**
     * The cast to the type parameter T is erased at run time, so any Throwable, checked or not,
     * leaves here unchanged while the signature declares only T.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
