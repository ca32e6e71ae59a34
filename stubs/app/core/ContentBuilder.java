package app.core;

import android.view.ContentInfo;

// Stand-in for androidx ContentInfoCompat.BuilderCompat (renamed): builds the payload of a drop.
public interface ContentBuilder {
    ContentInfo build();
}
