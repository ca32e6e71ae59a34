/*
 * Immutable holder of a paragraph's intrinsics with its start and end indices, with value equality
 * and a readable string form.
 */
package app.core;

import app.core.pe;

public final class ParagraphInfo {
    public final int endIndex;
    public final pe intrinsics;
    public final int startIndex;

    public ParagraphInfo(pe peVar, int i, int i2) {
        this.intrinsics = peVar;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ParagraphInfo)) {
                return false;
            }
            ParagraphInfo paragraphInfo = (ParagraphInfo) obj;
            // Intrinsics are compared by reference, so two infos are equal only when they share
            // the same intrinsics object and both indices.
            if (this.intrinsics != paragraphInfo.intrinsics || this.startIndex != paragraphInfo.startIndex || this.endIndex != paragraphInfo.endIndex) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the intrinsics hash times 31 with startIndex through HashingKt.hashStep, then adds
        // endIndex; a null intrinsics throws here.
        return Integer.hashCode(this.endIndex) + HashingKt.hashStep(this.startIndex, this.intrinsics.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // The printed name is ParagraphIntrinsicInfo, not the class name.
        StringBuilder sb = new StringBuilder("ParagraphIntrinsicInfo(intrinsics=");
        sb.append(this.intrinsics);
        sb.append(", startIndex=");
        sb.append(this.startIndex);
        sb.append(", endIndex=");
        return StringConcat.appendClose(sb, this.endIndex, ')');
    }
}
