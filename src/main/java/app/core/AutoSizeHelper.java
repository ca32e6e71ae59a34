/*
 * Holds the auto-size settings of one TextView. The size bounds and step start at -1 and the
 * preset list starts empty. A static helper normalises preset size arrays, and a check rejects
 * EditorTextView targets.
 */
package app.core;

import android.content.Context;
import android.graphics.RectF;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

public final class AutoSizeHelper {
   public final Context context;
   public int autoSizeTextType;
   public float minTextSize;
   public float maxTextSize;
   public float stepSize;
   public int[] autoSizeTextSizes;
   public boolean hasAutoSize;
   public final TextView textView;

   static {
      new RectF();
      new ConcurrentHashMap();
   }

   public AutoSizeHelper(TextView textView) {
      this.textView = textView;
      this.context = textView.getContext();
      new AutoSizeStrategy();
      this.autoSizeTextType = 0;
      this.minTextSize = -1.0F;
      this.maxTextSize = -1.0F;
      this.stepSize = -1.0F;
      this.autoSizeTextSizes = new int[0];
      this.hasAutoSize = false;
   }

   // Sorts the sizes and drops duplicates and non-positive values.
   public static int[] cleanPresetSizes(int[] sizes) {
      int length = sizes.length;
      if (length == 0) {
         return sizes;
      } else {
         // Sorting first keeps uniqueSizes sorted as it grows, which binarySearch needs. The
         // caller's array is reordered in place.
         Arrays.sort(sizes);
         ArrayList uniqueSizes = new ArrayList();

         int index;
         int size;
         for(index = 0; index < length; ++index) {
            size = sizes[index];
            if (size > 0 && Collections.binarySearch(uniqueSizes, size) < 0) {
               uniqueSizes.add(size);
            }
         }

         // A new array is built only when something was dropped; otherwise the sorted input itself
         // is returned. Example: {12, 0, 12, 8} sorts to {0, 8, 12, 12}, keeps [8, 12], and
         // returns a new array of length 2.
         if (length != uniqueSizes.size()) {
            length = uniqueSizes.size();
            sizes = new int[length];

            for(index = 0; index < length; ++index) {
               sizes[index] = (Integer) uniqueSizes.get(index);
            }
         }

         return sizes;
      }
   }

   public final boolean canAutoSize() {
      return !(this.textView instanceof EditorTextView);
   }
}
