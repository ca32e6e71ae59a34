package app.core;

// Stand-in for Compose UI's Placeable.PlacementScope under the name Placer: the scope a layout's
// placement block runs in; place(placeable, x, y) records the child's position on it (the
// stand-in's views lay themselves out, so nothing else follows from it).
public class Placer {
    public void place(Placeable placeable, int x, int y) {
        placeable.placeWithLayer(x, y, 0f, null);
    }
}
