package app.media.core.source;

/**
 * Where a media file of an ad creative comes from, as told by its url.
 */
public enum MediaSource {
    PRIMARY("primary"),
    SID("sid"),
    VOD("vod"),
    COLLECTED("collected"),
    INPUT("input"),
    DOCUMENT("document");

    /** The resource key files of this source are kept under (MediaFile.resourceKey). */
    public final String key;

    MediaSource(String key) {
        this.key = key;
    }
}
