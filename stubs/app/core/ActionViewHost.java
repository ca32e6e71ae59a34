package app.core;

// Stand-in for appcompat's CollapsibleActionViewWrapper marker (renamed internal).
public interface ActionViewHost {
}
