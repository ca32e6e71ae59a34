package app.core;

import android.content.ClipData;
import android.view.ContentInfo;

// Stand-in for androidx ContentInfoCompat.BuilderCompatImpl (renamed): fields set directly, built
// into the platform payload.
public final class ContentBuilderCompat implements ContentBuilder {
    public ClipData clip;
    public int source;

    @Override
    public ContentInfo build() {
        return new ContentInfo.Builder(clip, source).build();
    }
}
