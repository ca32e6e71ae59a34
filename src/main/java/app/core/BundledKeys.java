/*
 * Runs a few helper calls in its static initializer when the class loads. equals returns true for
 * the same instance and false for objects that are not BundledKeys.
 */
package app.core;

public final class BundledKeys {
   static {
      Values.ofInts(0, 1, 2, 3, 4);
      PlatformUtil.intToStringMaxRadix(5);
      PlatformUtil.intToStringMaxRadix(6);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (other instanceof BundledKeys) {
         throw null;
      }
      return false;
   }

   public int hashCode() {
      throw null;
   }
}
