package app.core;

import android.content.ClipData;
import android.view.ContentInfo;

// Stand-in for androidx ContentInfoCompat.BuilderCompat31Impl (renamed): the platform builder.
public final class PlatformContentBuilder implements ContentBuilder {
    public final ContentInfo.Builder builder;

    public PlatformContentBuilder(ClipData clip, int source) {
        this.builder = new ContentInfo.Builder(clip, source);
    }

    /**
     * Returns the platform ContentInfo itself in this stub, unlike androidx, which wraps it in
     * ContentInfoCompat.
     */
    @Override
    public ContentInfo build() {
        return builder.build();
    }
}
