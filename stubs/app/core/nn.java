package app.core;

// Stand-in for Compose foundation's Arrangement.Vertical/Horizontal under its obfuscated name nn:
// kept on the layout policy, not measured.
public interface nn {
}
