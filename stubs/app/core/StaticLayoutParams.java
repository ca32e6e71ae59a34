package app.core;

// Stand-in for Compose UI text's StaticLayoutParams, what a StaticLayout is built from. The code only names the type here; it has no members yet.
public interface StaticLayoutParams {
}
