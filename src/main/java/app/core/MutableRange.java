/*
 * Describes a tagged item that spans from start to a mutable end, where Integer.MIN_VALUE marks an
 * end not yet set. toRange turns it into an immutable Range once an end is known. Equality and
 * hashing use item, start, end and tag.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MutableRange {
   public final Object item;
   public final int start;
   public int end;
   public final String tag;

   public MutableRange(int start, int end, Object item, String tag) {
      this.item = item;
      this.start = start;
      this.end = end;
      this.tag = tag;
   }

   // Bit 4 of the mask leaves the end unset, bit 8 leaves the tag empty.
   public MutableRange(int start, int end, int mask, Object item, String tag) {
      this(start, (mask & 4) != 0 ? Integer.MIN_VALUE : end, item, (mask & 8) != 0 ? "" : tag);
   }

   /**
    * The range's own end takes priority over defaultEnd. Example: with end 4, toRange(10) uses 4;
    * with end unset it uses 10; with both unset it reaches Failures.fail, and the method returns
    * null if that call returns.
    */
   public final Range toRange(int defaultEnd) {
      int currentEnd = this.end;
      if (currentEnd != Integer.MIN_VALUE) {
         defaultEnd = currentEnd;
      }

      if (defaultEnd != Integer.MIN_VALUE) {
         int rangeStart = this.start;
         String rangeTag = this.tag;
         return new Range(rangeStart, defaultEnd, this.item, rangeTag);
      } else {
         Failures.fail("Item.end should be set first");
         return null;
      }
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MutableRange)) {
         return false;
      } else {
         MutableRange range = (MutableRange)other;
         if (!Intrinsics.areEqual(this.item, range.item)) {
            return false;
         } else if (this.start != range.start) {
            return false;
         } else if (this.end != range.end) {
            return false;
         } else {
            return Intrinsics.areEqual(this.tag, range.tag);
         }
      }
   }

   /**
    * The hash folds in item (0 when null), start and end with multiplier 31, then adds the tag's
    * hash. Because end can change, changing it on a key held in a hash set or map changes that
    * key's hash.
    */
   public int hashCode() {
      Object currentItem = this.item;
      int hash;
      if (currentItem == null) {
         hash = 0;
      } else {
         hash = currentItem.hashCode();
      }

      int withStart = DataClassUtil.hashInt(this.start, hash * 31, 31);
      int withEnd = DataClassUtil.hashInt(this.end, withStart, 31);
      return this.tag.hashCode() + withEnd;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("MutableRange(item=");
      builder.append(this.item);
      builder.append(", start=");
      builder.append(this.start);
      builder.append(", end=");
      builder.append(this.end);
      builder.append(", tag=");
      return DataClassUtil.finishToString(builder, this.tag, ')');
   }
}
