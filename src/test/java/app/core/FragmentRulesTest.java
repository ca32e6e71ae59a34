/*
 * Unit tests that call small helpers directly with hand-built inputs and check exact results,
 * returned identity (assertSame) and thrown exceptions. Each test builds its own arrays, lists,
 * controller or set, so no test depends on another. Several checks use assertSame because the
 * helper is expected to hand back its argument itself when there is nothing to change.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.ably.lib.realtime.CompletionListener;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FragmentRulesTest {
    @Test
    public void presetSizesAreSortedWithDuplicatesAndNonPositiveDropped() {
        // Trace of {3, 0, 3, 1}: 0 is dropped as non-positive, the second 3 collapses into the
        // first, and what remains is sorted, giving {1, 3}.
        assertArrayEquals(new int[] {1, 3}, AutoSizeHelper.cleanPresetSizes(new int[] {3, 0, 3, 1}));
        int[] clean = {2, 5, 9};
        // An array that is already sorted, positive and free of duplicates is expected back as the
        // same instance, not as a copy.
        assertSame(clean, AutoSizeHelper.cleanPresetSizes(clean));
    }

    @Test
    public void errorDescriptionIsNameAndMessageCutToForty() {
        assertEquals("IllegalStateException:boom", AnalyticsHelper.describeError(new IllegalStateException("boom")));
        // With no message the text after the colon is empty, but the colon itself stays.
        assertEquals("RuntimeException:", AnalyticsHelper.describeError(new RuntimeException()));
        // "RuntimeException:" (17 characters) plus 60 characters of message is 77, and the whole
        // description is cut to 40, not just the message part.
        assertEquals(40, AnalyticsHelper.describeError(new RuntimeException("x".repeat(60))).length());
        // A null throwable gives null rather than an exception.
        assertNull(AnalyticsHelper.describeError(null));
    }

    @Test
    public void cipherOptionsAreGeneratedPassedOnOrRejected() throws Exception {
        CipherSettings generated = CipherKeys.resolveCipherOptions(null);
        assertEquals("aes", generated.algorithm);
        // The key length is in bytes, so the bit count keySize is divided by 8.
        assertEquals(CipherKeys.keySize / 8, generated.key.length);
        // A 16-byte IV is one AES block.
        assertEquals(16, generated.iv.length);
        // A CipherSettings argument is passed on as the same instance, with no new key.
        assertSame(generated, CipherKeys.resolveCipherOptions(generated));
        // An argument of any other type, here a bare algorithm name, is refused with an
        // AblyException whose code and status are checked below.
        AblyException rejected = assertThrows(AblyException.class, () -> CipherKeys.resolveCipherOptions("aes"));
        assertEquals(40000, rejected.errorInfo.code);
        assertEquals(400, rejected.errorInfo.statusCode);
    }

    @Test
    public void comparisonChainKeepsTheFirstNonZeroResult() {
        // Only the sign counts, not the size: -5 gives LESS and 7 gives GREATER.
        assertSame(Comparison.LESS, CompareResults.fromSign(-5));
        assertSame(Comparison.EQUAL, CompareResults.fromSign(0));
        assertSame(Comparison.GREATER, CompareResults.fromSign(7));
        // Trace: ofInts(2, 2) leaves EQUAL; ofBooleansReversed(true, false) compares in reverse
        // and gives LESS; ofInts(9, 1) would give GREATER, but the chain keeps the first non-zero
        // result, so sign() is -1.
        assertEquals(-1, Comparison.EQUAL.ofInts(2, 2).ofBooleansReversed(true, false).ofInts(9, 1).sign());
    }

    @Test
    public void duplicateKeyMessageNamesBothValues() {
        assertEquals("Multiple entries with same key: a=1 and a=2",
                new DuplicateKeyError("a", 1, 2).build().getMessage());
    }

    @Test
    public void strideListReadsEverySecondSlotAndSubListsResolveAgainstTheParent() {
        // The array alternates keys and values. Offset 0 with size 3 reads slots 0, 2 and 4, so
        // get(2) reads slot 4, "k2".
        ImmutableArrayList keys = new ImmutableArrayList(new Object[] {"k0", "v0", "k1", "v1", "k2", "v2"}, 0, 3);
        assertEquals("k2", keys.get(2));
        // Index 3 equals the size and is refused, although the backing array still has slots
        // beyond it.
        assertThrows(IndexOutOfBoundsException.class, () -> keys.get(3));
        // Offset 1 reads the value slots 1, 3 and 5.
        OptionalValue values = new ImmutableArrayList(new Object[] {"k0", "v0", "k1", "v1", "k2", "v2"}, 1, 3);
        // subList(1, 3) covers v1 and v2, and subList(1, 2) of that covers v2 alone. The inner
        // view's index 0 must resolve through both offsets to slot 5.
        OptionalValue tail = values.subList(1, 3).subList(1, 2);
        assertEquals(1, tail.size());
        assertEquals("v2", tail.get(0));
    }

    @Test
    public void failingPendingTellsEveryCallbackOnceAndClearsBothQueues() {
        ConnectionController controller = new ConnectionController();
        List<ErrorInfo> errors = new ArrayList<>();
        // The listener records every error it is given, so the list's size counts the callbacks
        // that fired.
        CompletionListener listener = new CompletionListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(ErrorInfo reason) {
                errors.add(reason);
            }
        };
        // One message goes in each of the two queues so the test can see that both are failed and
        // emptied.
        controller.pendingMessages.add(new QueuedMessage("a", listener));
        controller.pendingQueue.messages.add(new QueuedMessage("b", listener));
        // process is overridden to hand its input back, so the test runs failPending and nothing
        // else of the handler.
        ChannelFailureHandler handler = new ChannelFailureHandler(controller, null, false, false, false, 0, null) {
            @Override
            public StateIndication process(StateIndication control) {
                return control;
            }
        };
        ErrorInfo reason = new ErrorInfo("gone", 400, 80000);
        // With a null state change, failPending is expected to report nothing to any listener.
        handler.failPending(new StateIndication(null, reason), null);
        assertTrue(errors.isEmpty());
        // With a state change, each queued message's listener gets onError once; the first error
        // is the very reason instance, and both queues end empty.
        handler.failPending(new StateIndication(null, reason), new StateChange(null, null));
        assertEquals(2, errors.size());
        assertSame(reason, errors.get(0));
        assertTrue(controller.pendingMessages.isEmpty());
        assertTrue(controller.pendingQueue.messages.isEmpty());
    }

    @Test
    public void sortedSetSearchesByComparatorAndNavigatesAroundMissingKeys() {
        // Three elements, 10, 20 and 30, in natural order; the searches below go by the
        // comparator.
        ImmutableSortedSet set = new ImmutableSortedSet(
                new EmptyArrayList(3, new Object[] {10, 20, 30}), NaturalOrder.INSTANCE);
        // Inclusive counts the elements up to and including 20 (two of them); exclusive counts
        // only those below it (one).
        assertEquals(2, set.headIndex(20, true));
        assertEquals(1, set.headIndex(20, false));
        // 25 is absent, so the result is its insertion point: 2, since 10 and 20 lie below it.
        assertEquals(2, set.headIndex(25, false));
        assertEquals(20, set.floor(25));
        // Nothing lies at or below 5, so floor gives null rather than throwing.
        assertNull(set.floor(5));
        assertEquals(10, set.lower(20));
        assertEquals(30, set.ceiling(21));
        assertNull(set.higher(30));
        assertTrue(set.contains(20));
        // A String among Integers is expected to give false, not a ClassCastException.
        assertTrue(!set.contains("x"));
        // The full range 0 to 3 returns the set itself.
        assertSame(set, set.subSet(0, 3));
        // A range whose start lies past its end gives an empty set rather than an exception.
        assertEquals(0, set.subSet(2, 1).size());
        assertTrue(set.containsAll(new java.util.TreeSet<>(java.util.Arrays.asList(10, 30))));
        // One missing element, 25, is enough to make containsAll false.
        assertTrue(!set.containsAll(new java.util.TreeSet<>(java.util.Arrays.asList(10, 25))));
    }
}
