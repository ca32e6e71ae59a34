/*
 * Merges two LiteMaps while leaving an immutable input unchanged.
 */
package app.core;

public final class MapMergers implements InfoFactory {
    public static final LiteMap mergeMaps(Object first, Object second) {
        LiteMap target = (LiteMap) first;
        LiteMap source = (LiteMap) second;
        // An empty source returns target itself, even if it is immutable; an immutable target is
        // first replaced by a new map or by a mutable copy.
        if (!source.isEmpty()) {
            if (!target.mutable) {
                if (target.isEmpty()) {
                    target = new LiteMap();
                } else {
                    target = new LiteMap(target);
                    target.mutable = true;
                }
            }
            target.ensureMutable();
            if (!source.isEmpty()) {
                target.putAll(source);
            }
        }
        return target;
    }

    @Override
    public boolean supports(Class cls) {
        // Supports no class, and infoFor always throws.
        return false;
    }

    @Override
    public SchemaInfo infoFor(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }
}
