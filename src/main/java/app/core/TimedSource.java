/*
 * Contract for a source with a duration and a replaceable listener; isLive defaults to false.
 */
package app.core;

public interface TimedSource {
   long getDuration();

   SourceListener getListener();

   default boolean isLive() {
      return false;
   }

   void setListener(SourceListener listener);
}
