package mediation.sdk.core.adloader.data;

/**
 * A cached source: its id, token and file.
 */
public class CacheEntry {
    public String id;
    public String token;
    public String fileName;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getFileName() {
        return fileName;
    }
}
