package app.core;

// Stand-in for the class Compose's lazy list item-provider property reference names as its owner.
public final class ItemProviderHolder {
    private ItemProviderHolder() {
    }
}
