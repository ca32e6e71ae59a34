/*
 * Draws a line through the given points onto a DrawContext, colouring each segment by its
 * steepness. Segment slopes are computed first, and a reference slope is taken at the 95th
 * percentile of the positive ones. Each drawn segment's colour is then interpolated between
 * Palette.low and Palette.high by its slope over that reference.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class VelocityCurveSampler implements Function1 {
   public final boolean hasLimit;
   public final long minIntervalMs;
   public final List points;

   public VelocityCurveSampler(long minIntervalMs, boolean hasLimit, List points) {
      this.hasLimit = hasLimit;
      this.minIntervalMs = minIntervalMs;
      this.points = points;
   }

   public Object invoke(Object target) {
      DrawContext scope = (DrawContext)target;
      scope.getClass();
      float width = SizeUtil.width(scope.getSize());
      float height = SizeUtil.height(scope.getSize());
      // Nothing is drawn when either dimension is zero or negative.
      if (!(width <= 0.0F) && !(height <= 0.0F)) {
         float maxGap;
         if (this.hasLimit && this.minIntervalMs > 0L) {
            // Example: with hasLimit set and a minIntervalMs of 250, maxGap is 4, and segments
            // whose x step exceeds it are skipped rather than drawn.
            maxGap = 1000.0F / (float)this.minIntervalMs;
         } else {
            maxGap = Float.MAX_VALUE;
         }

         List pointList = this.points;
         // Needs at least one point, because the segment array is sized size() - 1; a single point
         // yields no segments.
         float[] speeds = new float[pointList.size() - 1];
         int index = 0;
         int count = pointList.size() - 1;
         int next;

         for(; index < count; index = next) {
            next = index + 1;
            float dx = ((CurvePoint)pointList.get(next)).x - ((CurvePoint)pointList.get(index)).x;
            float dy = Math.abs(((CurvePoint)pointList.get(next)).y - ((CurvePoint)pointList.get(index)).y);
            // A segment whose x does not increase gets slope 0, so it is drawn in the low colour
            // and left out of the percentile.
            speeds[index] = dx > 0.0F ? dy / dx : 0.0F;
         }

         ArrayList positiveSpeeds = new ArrayList();
         count = speeds.length;

         for(index = 0; index < count; ++index) {
            float speed = speeds[index];
            if (speed > 0.0F) {
               positiveSpeeds.add(speed);
            }
         }

         // Speeds are scaled against the 95th-percentile speed.
         List sortedSpeeds = CollectionsKt.sorted(positiveSpeeds);
         float referenceSpeed;
         if (sortedSpeeds.isEmpty()) {
            referenceSpeed = 0.001F;
         } else {
            // Example: 10 positive speeds give index 9 (9.5 truncated), and 40 give index 38.
            index = (int)((float)sortedSpeeds.size() * 0.95F);
            index = Math.min(index, sortedSpeeds.size() - 1);
            referenceSpeed = ((Number)sortedSpeeds.get(index)).floatValue();
            // The floor of 0.001, also used when no speed is positive, keeps the later division
            // away from zero.
            if (referenceSpeed < 0.001F) {
               referenceSpeed = 0.001F;
            }
         }

         count = pointList.size() - 1;
         index = 0;

         for(; index < count; index = next) {
            CurvePoint current = (CurvePoint)pointList.get(index);
            next = index + 1;
            CurvePoint following = (CurvePoint)pointList.get(next);
            if (!(following.x - current.x > maxGap)) {
               // Point coordinates are scaled by the canvas size, and y is flipped so 0 lands on
               // the bottom edge and 1 on the top.
               float startY = height - current.y * height;
               float endY = height - following.y * height;
               float fraction = PassUtils.clampFloat(speeds[index] / referenceSpeed, 0.0F, 1.0F);
               DrawContext.drawLine(scope, ColorValues.withAlpha(0.8F, ViewFocusUtil.lerpColor(Palette.low, Palette.high, fraction)), EmptyContent.offset(current.x * width, startY), EmptyContent.offset(following.x * width, endY), 1.0F, 480);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
