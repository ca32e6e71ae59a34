package app.core;

// Stand-in for Compose UI's MeasurePolicy as the view nodes need it: which way a layout node's
// container places its children (stacked, in a column or in a row).
public interface LayoutPolicy {
    int BOX = 0;
    int COLUMN = 1;
    int ROW = 2;

    int axis();
}
