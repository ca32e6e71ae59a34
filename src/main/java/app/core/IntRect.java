/*
 * Immutable integer rectangle with value equality over all four edges and an LTRB text form.
 */
package app.core;

public final class IntRect {
    public static final IntRect EMPTY = new IntRect(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public IntRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntRect)) {
            return false;
        }
        IntRect rhs = (IntRect) other;
        return this.left == rhs.left && this.top == rhs.top && this.right == rhs.right && this.bottom == rhs.bottom;
    }

    @Override
    public final int hashCode() {
        // Folds the four edges in the order left, top, right, bottom using multiplier 31, so
        // rectangles that are equal always hash equally.
        return Integer.hashCode(this.bottom) + HashingKt.combine(this.right, HashingKt.combine(this.top, Integer.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IntRect.fromLTRB(");
        sb.append(this.left);
        sb.append(", ");
        sb.append(this.top);
        sb.append(", ");
        sb.append(this.right);
        sb.append(", ");
        // The last call adds bottom and the closing parenthesis, giving IntRect.fromLTRB(1, 2, 3,
        // 4) for those edges.
        return StringConcatKt.appendLast(sb, this.bottom, ')');
    }

    public final int height() {
        // bottom - top, which is negative when bottom lies above top.
        return this.bottom - this.top;
    }
}
