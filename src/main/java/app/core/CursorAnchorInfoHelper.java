/*
 * Sets a cursor anchor info builder's editor bounds info from one rectangle, used as both editor
 * and handwriting bounds, and returns the same builder for chaining.
 */
package app.core;

import android.view.inputmethod.CursorAnchorInfo;

public abstract class CursorAnchorInfoHelper {

  public static final CursorAnchorInfo.Builder withEditorBounds(CursorAnchorInfo.Builder builder, FloatRect rect) {
    CursorAnchorInfo.Builder editorBounds = builder.setEditorBoundsInfo(
            EditorBoundsCompat.newBuilder().setEditorBounds(FocusBoundsUtil.toRectF(rect))
                    .setHandwritingBounds(FocusBoundsUtil.toRectF(rect))
                    .build()
    );
    return editorBounds;
  }
}
