/*
 * Delivers dropped clip data to a view. Each method requests drag-and-drop permissions for the
 * event and wraps the clip in a content payload. It uses the platform builder on API 31 and above
 * and the compat builder below, with the same source value on both paths. It then passes the
 * payload to ViewContentUtil.receiveContent and reports the drop as handled. The text-view variant
 * first moves the cursor to the drop point.
 */
package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

public abstract class DragAndDropHelper {
   public static boolean handleDropOnTextView(DragEvent event, TextView view, Activity activity) {
      activity.requestDragAndDropPermissions(event);
      int offset = view.getOffsetForPosition(event.getX(), event.getY());
      // The cursor move and the content insertion share one batch edit, which finally closes even
      // if receiving the content throws.
      view.beginBatchEdit();

      try {
         Selection.setSelection((Spannable)view.getText(), offset);
         ClipData clipData = event.getClipData();
         ContentBuilder builder;
         if (Build.VERSION.SDK_INT >= 31) {
            builder = new PlatformContentBuilder(clipData, 3);
         } else {
            ContentBuilderCompat compat = new ContentBuilderCompat();
            compat.clip = clipData;
            compat.source = 3;
            builder = compat;
         }

         ViewContentUtil.receiveContent(view, builder.build());
      } finally {
         view.endBatchEdit();
      }

      return true;
   }

   public static boolean handleDropOnView(DragEvent event, View view, Activity activity) {
      activity.requestDragAndDropPermissions(event);
      ClipData clipData = event.getClipData();
      ContentBuilder builder;
      if (Build.VERSION.SDK_INT >= 31) {
         PlatformContentBuilder platformBuilder = new PlatformContentBuilder(clipData, 3);
         builder = platformBuilder;
      } else {
         ContentBuilderCompat compat = new ContentBuilderCompat();
         compat.clip = clipData;
         compat.source = 3;
         builder = compat;
      }

      ViewContentUtil.receiveContent(view, builder.build());
      return true;
   }
}
