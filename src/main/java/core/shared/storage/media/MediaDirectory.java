package core.shared.storage.media;

/**
 * Name of the app's media folder; saved pictures go to Pictures/&lt;name&gt;-Image, videos to Movies/&lt;name&gt;-Video.
 */
public final class MediaDirectory {
    private static final String BASE_NAME = "Camera";

    private MediaDirectory() {
    }

    public static String getBaseName() {
        return BASE_NAME;
    }
}
