package app.core;

// Stand-in for Compose UI's TextStyle under the name LabelStyle; TextStyle implements it.
public interface LabelStyle {
}
