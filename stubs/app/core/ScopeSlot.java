package app.core;

// Stand-in for Compose runtime's ScopeUpdateScope (what endRestartGroup returns) under the name
// ScopeSlot: the block that re-runs the restartable function. RecomposeScope is the one scope.
public class ScopeSlot {
    public Object updateScope;
}
