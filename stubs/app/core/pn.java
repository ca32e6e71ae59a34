package app.core;

// Stand-in for Compose foundation's Arrangement.spacedBy(space, alignment) under its obfuscated
// name pn; see SpacedArrangement.
public final class pn extends SpacedArrangement {
    public pn(float space, boolean rtlMirror, Object alignment) {
        super(space, rtlMirror, alignment);
    }
}
