/*
 * Moves the writer to the position of argument 0 (an Anchor) inside argument 1 (an AnchorTable),
 * inside one beginEdit/endEdit pair; getParamName labels these two slots "anchor" and "from".
 */
package app.core;

public final class AnchorFromTransform extends SlotOperation {
    public static final AnchorFromTransform DEFAULT = new AnchorFromTransform(0, 2, 1);

    public AnchorFromTransform(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void apply(OperationArgs args, ApplyTarget target, TableWriter writer, ComposerState tracker) {
        AnchorTable anchorTable = (AnchorTable) args.argument(1);
        Anchor anchor = (Anchor) args.argument(0);
        writer.beginEdit();
        // Throws NullPointerException for a null anchor before the table lookup or the move runs.
        anchor.getClass();
        writer.moveTo(anchorTable, anchorTable.indexOf(anchor));
        writer.endEdit();
    }

    @Override
    public final String getParamName(int i) {
        if (i == 0) {
            return "anchor";
        }
        return i == 1 ? "from" : super.getParamName(i);
    }
}
