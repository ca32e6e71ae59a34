package app.core;

// Stand-in for Compose foundation's LazyListState as DeviceUiKt.DeviceList reads it. The stand-in
// list composes every item as a plain column (see LazyHost), so the remeasurement, layout-wait
// and item-animation modifiers are empty, and nothing is prefetched or scrolled.
public class ListState {
    public final UiModifier remeasurementModifier = ModifierList.EMPTY;
    public final UiModifier awaitLayoutModifier = ModifierList.EMPTY;
    public final Object beyondBoundsInfo = new Object();
    public final ItemAnimator itemAnimator = new ItemAnimator();
    public final InteractionHolder interactionSource = null;
    public final Object prefetchState = new Object();
    public int firstVisibleItemIndex;

    /** Stand-in for LazyLayoutItemAnimator: its modifier. */
    public static final class ItemAnimator {
        public final UiModifier modifier = ModifierList.EMPTY;
    }
}
