package app.core;

// Stand-in for Compose UI's node constructor (ComposeUiNode.Constructor) under its obfuscated name
// ah0; NodeSetters.Maker implements it.
public interface ah0 {
}
