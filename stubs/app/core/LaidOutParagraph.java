package app.core;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

// Stand-in for Compose UI text's AndroidParagraph, the paragraph laid out at constraints
// (intrinsics, maxLines, ellipsis, constraints), which ParagraphLayoutCache built under the name
// ParagraphInfo (in the build that name is Compose's ParagraphIntrinsicInfo). The platform's
// StaticLayout lays the text out at the constraints' maximum width, as Compose's AndroidParagraph
// does; this stand-in only reads its height.
public final class LaidOutParagraph {
    public final AndroidParagraph intrinsics;
    public final int maxLines;
    public final boolean ellipsis;
    public final long constraints;
    private final StaticLayout layout;

    public LaidOutParagraph(AndroidParagraph intrinsics, int maxLines, boolean ellipsis, long constraints) {
        this.intrinsics = intrinsics;
        this.maxLines = maxLines;
        this.ellipsis = ellipsis;
        this.constraints = constraints;
        int width = EmptyContent.maxWidth(constraints);
        if (width == Integer.MAX_VALUE) {
            width = (int) Math.ceil(intrinsics.getMaxIntrinsicWidth());
        }
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(intrinsics.text, 0, intrinsics.text.length(),
                intrinsics.paint, Math.max(0, width)).setAlignment(Layout.Alignment.ALIGN_NORMAL).setMaxLines(maxLines);
        if (ellipsis) {
            builder.setEllipsize(TextUtils.TruncateAt.END);
        }
        this.layout = builder.build();
    }

    /** The height of the laid-out lines, in pixels. */
    public float getHeight() {
        return layout.getHeight();
    }
}
