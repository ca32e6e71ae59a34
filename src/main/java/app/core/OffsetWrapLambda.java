/*
 * Three-argument layout callback that shifts incoming x and y by fixed offsets, passes each
 * through EmptyContent.adjustX or adjustY with the stored period, and calls layout on the target's
 * measure scope with the results, empty alignment lines and the given block. Every case id takes
 * the same path.
 */
package app.core;

import kotlin.jvm.functions.Function3;

public final class OffsetWrapLambda extends BaseLambda implements Function3 {
    public final int caseId;
    public final LayoutTarget target;
    public final long period;
    public final int offsetX;
    public final int offsetY;

    public OffsetWrapLambda(LayoutTarget target, long period, int offsetX, int offsetY, int caseId) {
        super(3);
        this.caseId = caseId;
        this.target = target;
        this.period = period;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke(Object x, Object y, Object block) {
        // x and y must be Numbers and block a OneArgCallback, otherwise the casts throw
        // ClassCastException.
        int xi = ((Number)x).intValue();
        int yi = ((Number)y).intValue();
        int caseId = this.caseId;
        AlignmentLines alignmentLines = AlignmentLines.EMPTY;
        int offsetY = this.offsetY;
        int offsetX = this.offsetX;
        long period = this.period;
        LayoutTarget target = this.target;
        switch (caseId) {
            case 0:
                // For x 100 and offsetX 8, adjustX receives 108 together with the stored period.
                int xj = EmptyContent.adjustX(xi + offsetX, period);
                int yj = EmptyContent.adjustY(yi + offsetY, period);
                return target.measureScope.layout(xj, yj, alignmentLines, (OneArgCallback)block);
            case 1:
                int xj1 = EmptyContent.adjustX(xi + offsetX, period);
                int yj1 = EmptyContent.adjustY(yi + offsetY, period);
                return target.measureScope.layout(xj1, yj1, alignmentLines, (OneArgCallback)block);
            default:
                int xj2 = EmptyContent.adjustX(xi + offsetX, period);
                int yj2 = EmptyContent.adjustY(yi + offsetY, period);
                return target.measureScope.layout(xj2, yj2, alignmentLines, (OneArgCallback)block);
        }
    }
}
