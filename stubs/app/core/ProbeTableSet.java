package app.core;

// Stand-in for Compose collection's MutableScatterSet.asMutableSet() (wrapIntoSet): the set view
// of a ProbeTable the recomposer hands its frame. The code only passes it on.
public final class ProbeTableSet {
    public final ProbeTable table;

    public ProbeTableSet(ProbeTable table) {
        this.table = table;
    }
}
