package app.core;

import androidx.compose.foundation.layout.LayoutWeightElement;

public final class LayoutWeights implements DialogScope, ScopeReceiver, ContentScope, ComposeScope, SectionScope {
   public static final LayoutWeights INSTANCE = new LayoutWeights();

   public static PaddingModifier weight() {
      // Weight 1 with fill set to true, so the element fills its whole share of the remaining
      // space.
      return new LayoutWeightElement(1.0F, true);
   }

   /** The same weight(1f, fill = true), under the name the settings rows call it. */
   public static PaddingModifier fillWeight() {
      return weight();
   }
}
