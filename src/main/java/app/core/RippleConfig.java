/*
 * Holds a ripple color that is always ColorValues.defaultColor. Two instances are equal when
 * ColorValues.sameColor accepts both colors. The hash is the color's long hash times 31, and
 * toString prints rippleAlpha as null.
 */
package app.core;

public final class RippleConfig {
   public final long color;

   public RippleConfig() {
      long defaultColor = ColorValues.defaultColor;
      this.color = defaultColor;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RippleConfig) {
            RippleConfig config = (RippleConfig)other;
            if (ColorValues.sameColor(this.color, config.color)) {
               return true;
            }
         }
         return false;
      }

      return true;
   }

   public int hashCode() {
      int initMarker = ColorValues.initMarker;
      return Long.hashCode(this.color) * 31;
   }

   public String toString() {
      return "RippleConfiguration(color=" + ColorValues.describe(this.color) + ", rippleAlpha=" + null + ')';
   }
}
