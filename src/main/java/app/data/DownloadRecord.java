package app.data;

/**
 * A finished or known download the manager records as a row (DownloadManager.insert).
 */
public class DownloadRecord {
    public String fileName;
    public String title;
    public String directory;
    public String filePath;
    public long totalBytes;
    public long currentBytes;
    public int pathHash;
    public String description;
    public int destination;
    public String mimeType;
    public boolean visible;
    public String etag;
}
