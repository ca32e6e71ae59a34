package app.core;

// Stand-in for the builder that DispatchFunction2's kinds 6, 15 and 18 configure: they turn its
// two flags on. Which library builder it is, is not in the code (nothing in the app builds one).
public final class ToggleState {
    public boolean ready;
    public boolean enabled;
}
