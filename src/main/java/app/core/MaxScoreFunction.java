/*
 * Computes a width for a ParagraphHolder on demand. Invoking returns the largest intrinsic width
 * across owner.paragraphs: mode 0 reads each paragraph's layout min intrinsic width, and any other
 * mode reads its max intrinsic width. Both branches use the same linear scan and differ only in
 * which width they read.
 */
package app.core;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * MaxScoreFunction
 * 取所有段落中对应宽度的最大值，无段落时为 0
 */
public final class MaxScoreFunction extends Lambda implements Function0 {
    public final int mode;
    public final ParagraphHolder owner;
    
    public MaxScoreFunction(ParagraphHolder owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }
    
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // The list is cast to ArrayList, so a different List type throws
                // ClassCastException here.
                ArrayList list0 = (ArrayList) owner.paragraphs;
                ParagraphInfo maxItem0 = null;
                if (!list0.isEmpty()) {
                    maxItem0 = (ParagraphInfo) list0.get(0);
                    float max0 = maxItem0.intrinsics.layoutIntrinsics.minIntrinsicWidth();
                    int lastIndex0 = list0.size() - 1;
                    if (1 <= lastIndex0) {
                        int index0 = 1;
                        while (true) {
                            ParagraphInfo item0 = (ParagraphInfo) list0.get(index0);
                            float score0 = item0.intrinsics.layoutIntrinsics.minIntrinsicWidth();
                            // Only a strictly greater value replaces the maximum, so on ties the
                            // earliest paragraph wins; Float.compare ranks NaN above every number.
                            // Example: widths 3, 7, 7 select index 1 and yield 7.
                            if (Float.compare(max0, score0) < 0) {
                                maxItem0 = item0;
                                max0 = score0;
                            }
                            if (index0 == lastIndex0) break;
                            index0++;
                        }
                    }
                }
                ParagraphInfo maxParagraph0 = maxItem0;
                // The winner's width is read again rather than reusing max0. An empty list leaves
                // maxItem0 null and yields 0f.
                if (maxParagraph0 != null) {
                    return maxParagraph0.intrinsics.layoutIntrinsics.minIntrinsicWidth();
                } else {
                    return 0f;
                }
            // Same scan as case 0, but reading maxIntrinsicWidth directly from intrinsics.
            default:
                ArrayList list1 = (ArrayList) owner.paragraphs;
                ParagraphInfo maxItem1 = null;
                if (!list1.isEmpty()) {
                    maxItem1 = (ParagraphInfo) list1.get(0);
                    float max1 = maxItem1.intrinsics.maxIntrinsicWidth();
                    int lastIndex1 = list1.size() - 1;
                    if (1 <= lastIndex1) {
                        int index1 = 1;
                        while (true) {
                            ParagraphInfo item1 = (ParagraphInfo) list1.get(index1);
                            float score1 = item1.intrinsics.maxIntrinsicWidth();
                            if (Float.compare(max1, score1) < 0) {
                                maxItem1 = item1;
                                max1 = score1;
                            }
                            if (index1 == lastIndex1) break;
                            index1++;
                        }
                    }
                }
                ParagraphInfo maxParagraph1 = maxItem1;
                if (maxParagraph1 != null) {
                    return maxParagraph1.intrinsics.maxIntrinsicWidth();
                } else {
                    return 0f;
                }
        }
    }
}
