/*
 * Immutable group node holding a name, seven float transform values, clip path data and children.
 * It has value equality over all of them and delegates iteration to VectorGroupIterator.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class VectorGroup extends VectorNode implements MappedMarker, Iterable {
   public final String name;
   public final float rotation;
   public final float pivotX;
   public final float pivotY;
   public final float scaleX;
   public final float scaleY;
   public final float translationX;
   public final float translationY;
   public final List clipPathData;
   public final List children;

   public VectorGroup(String name, float rotation, float pivotX, float pivotY, float scaleX, float scaleY, float translationX, float translationY, List clipPathData, ArrayList children) {
      this.name = name;
      this.rotation = rotation;
      this.pivotX = pivotX;
      this.pivotY = pivotY;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.translationX = translationX;
      this.translationY = translationY;
      this.clipPathData = clipPathData;
      // Both lists are stored as passed, not copied, so later changes by the caller show up in
      // equals and hashCode.
      this.children = children;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && other instanceof VectorGroup) {
         VectorGroup group = (VectorGroup)other;
         if (!Intrinsics.areEqual(this.name, group.name)) {
            return false;
         } else if (this.rotation == group.rotation && this.pivotX == group.pivotX && this.pivotY == group.pivotY && this.scaleX == group.scaleX && this.scaleY == group.scaleY && this.translationX == group.translationX && this.translationY == group.translationY) {
            if (!Intrinsics.areEqual(this.clipPathData, group.clipPathData)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.children, group.children);
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      // Each field is folded into the running hash with multiplier 31 in declaration order, with
      // clip path data going through CollectionHashUtil.combine. The children's hash is added
      // last.
      int hash = this.name.hashCode() * 31;
      int withRotation = DataClassUtil.hashFloat(this.rotation, hash, 31);
      int withPivotX = DataClassUtil.hashFloat(this.pivotX, withRotation, 31);
      int withPivotY = DataClassUtil.hashFloat(this.pivotY, withPivotX, 31);
      int withScaleX = DataClassUtil.hashFloat(this.scaleX, withPivotY, 31);
      int withScaleY = DataClassUtil.hashFloat(this.scaleY, withScaleX, 31);
      int withTranslationX = DataClassUtil.hashFloat(this.translationX, withScaleY, 31);
      int withClipPath = CollectionHashUtil.combine(DataClassUtil.hashFloat(this.translationY, withTranslationX, 31), 31, this.clipPathData);
      return this.children.hashCode() + withClipPath;
   }

   public Iterator iterator() {
      return new VectorGroupIterator(this);
   }
}
