package app.core;

// Stand-in for a Compose layout scope (a row's, as content slots get it) under the name SlotScope;
// ScopeReceiver extends it, so LayoutWeights.INSTANCE, the scope the stand-in's layouts pass, is one.
public interface SlotScope {
}
