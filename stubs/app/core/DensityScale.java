package app.core;

// Stand-in for a renamed Compose UI type passed alongside sizes (the layout direction or the font family resolver). The code only names the type here; it has no members yet.
public interface DensityScale {
}
