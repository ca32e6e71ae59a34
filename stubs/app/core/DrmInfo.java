package app.core;

/**
 * Stands in for the media player library's DRM init data of a media segment: the scheme type and
 * its scheme data.
 */
public final class DrmInfo {
    public final String schemeType;
    public final Object[] schemeData;

    public DrmInfo(String schemeType, Object... schemeData) {
        this.schemeType = schemeType;
        this.schemeData = schemeData;
    }
}
