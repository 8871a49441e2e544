// Stands in for the renamed media-selector library's picked media item (file path and content uri).
package app.gallery.selector.core.entity;

public class MediaItem {
    private final String path;
    private final String uri;

    public MediaItem(String path, String uri) {
        this.path = path;
        this.uri = uri;
    }

    /** The file path of the pick ("" when only a content uri is known). */
    public String getPath() { return path; }

    /** The pick's uri as text (a file uri for a file path). */
    public String getUri() { return uri; }
}
