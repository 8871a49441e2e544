package sdk.update.data;

/** The download of one update, kept by package: status -1 none, 0 asked for, 1 downloaded. */
public class DownloadRecord {
    public String packageName;
    public int versionCode;
    public int flags;
    public String sourceUrl;
    public int status = -1;
}
