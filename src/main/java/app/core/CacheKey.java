/*
 * Identifies a cached entry by scope, type and name, comparing all three fields with null-safe
 * equality.
 */
package app.core;

import java.util.Arrays;

public final class CacheKey {
   public final ValueHolder2 scope;
   public final KeyType type;
   public final String name;
   public final int hash;

   public CacheKey(ValueHolder2 scope, KeyType type, String name) {
      this.scope = scope;
      this.type = type;
      this.name = name;
      // The hash is computed once from the same three fields that equals compares. Since they are
      // final, it stays consistent with equals for the key's lifetime.
      this.hash = Arrays.hashCode(new Object[]{scope, type, name});
   }

   public boolean equals(Object other) {
      // Null, and any object that is not a CacheKey, is never equal to a key.
      if (other != null) {
         if (other == this) {
            return true;
         } else if (!(other instanceof CacheKey)) {
            return false;
         } else {
            CacheKey key = (CacheKey)other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.scope, key.scope)) {
               return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.type, key.type)) {
               return false;
            } else {
               return kotlin.jvm.internal.Intrinsics.areEqual(this.name, key.name);
            }
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      return this.hash;
   }
}
