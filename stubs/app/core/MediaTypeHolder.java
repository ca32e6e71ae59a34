package app.core;

// Stand-in for androidx.activity.result.contract's PickVisualMedia.VisualMediaType: the kinds of
// media a picker is asked for (VideoMediaType, AudioMediaType).
public interface MediaTypeHolder {
}
