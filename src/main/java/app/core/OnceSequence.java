package app.core;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements ItemSequence {
   public final AtomicReference source;

   public OnceSequence(ItemSequence sequence) {
      this.source = new AtomicReference(sequence);
   }

   public Iterator iterator() {
      // getAndSet hands the sequence to exactly one caller, even across threads. Every later call
      // fails.
      ItemSequence sequence = (ItemSequence)this.source.getAndSet((Object)null);
      if (sequence != null) {
         return sequence.iterator();
      } else {
         ErrorHelper.fail("This sequence can be consumed only once.");
         return null;
      }
   }
}
