package app.core;

// Stand-in for Compose foundation's RowScope.weight(1f) under a renamed holder.
public final class RowWeights {
    private RowWeights() {
    }

    public static ModifierList fillWeight() {
        return ModifierList.of(new ModifierElements.Weight(1.0F));
    }
}
