package app.core;

// Stand-in for Compose UI's MeasureScope: the scope a measure policy measures in (its density and
// layout direction). The views lay themselves out here, so it has no members of its own.
public interface MeasureScope {
}
