package app.core;

// Stand-in for Compose UI's Alignment.Vertical under its obfuscated name sy; Alignment implements it.
public interface sy {
}
