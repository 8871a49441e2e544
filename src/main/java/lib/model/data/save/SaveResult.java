package lib.model.data.save;

/** A saved picture: the saved image's path and the path of its second (lighter) copy, if any. */
public class SaveResult {
    public final String path;
    public final String url;

    public SaveResult(String path, String url) {
        this.path = path;
        this.url = url;
    }
}
