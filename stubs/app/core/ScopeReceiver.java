package app.core;

// Stand-in for a Compose layout scope (the receiver of a content lambda) under the name ScopeReceiver.
// LayoutWeights.INSTANCE, the row scope, is the receiver the stand-in's layouts pass.
public interface ScopeReceiver extends SlotScope {
}
