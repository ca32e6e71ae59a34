package app.core;

// Stand-in for the Reorderable library's item content type (ReorderableCollectionItemScope.(
// isDragging) -> Unit, a composable lambda) under the name ItemContent.
public interface ItemContent {
    void invoke(ReorderableItems.HandleScope scope, boolean isDragging, ComposerState composer, int changed);
}
