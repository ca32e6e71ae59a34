/*
 * Wraps a sequence so it can be iterated only once. The first iterator call atomically takes the
 * source and clears it, so even concurrent callers get it at most once, and every later call
 * reaches Failures.fail.
 */
package app.core;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.sequences.Sequence;

public final class OnceSequence implements Sequence {
   public final AtomicReference source;

   public OnceSequence(Sequence sequence) {
      this.source = new AtomicReference(sequence);
   }

   public Iterator iterator() {
      Sequence sequence = (Sequence)this.source.getAndSet((Object)null);
      if (sequence != null) {
         return sequence.iterator();
      } else {
         Failures.fail("This sequence can be consumed only once.");
         return null;
      }
   }
}
