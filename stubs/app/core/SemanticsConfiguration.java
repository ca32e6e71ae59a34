package app.core;

// Stand-in for Compose UI's SemanticsConfiguration (the receiver of Modifier.semantics { }): the
// properties the code sets.
public final class SemanticsConfiguration {
    public String contentDescription;
    public Boolean selected;
}
