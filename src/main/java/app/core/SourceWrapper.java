/*
 * Wraps a SourceElement as a ContextElement2 that also carries the SourceMarker type.
 */
package app.core;

public final class SourceWrapper extends ContextElement2 implements SourceMarker {
   public SourceWrapper(SourceElement source) {
      super(source);
   }
}
