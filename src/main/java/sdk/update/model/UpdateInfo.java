package sdk.update.model;

import android.text.TextUtils;

/**
 * An update the server offers: the texts its dialog shows and its flags.
 */
public class UpdateInfo {
    public String changelog;
    public String description;
    public String mirrorUrl;
    public int flags;
    /** The package the update installs, and its version. */
    public String versionName;
    public int versionCode;
    public String updateId;
    public String downloadUrl;
    /** The update's file where it already lies on the device, if it does. */
    public String localUri;
    /** The kind of the file ("apk" for an installable package). */
    public String fileType;

    /**
     * A forced update (flag bit 0): it is prompted by interval, with no cap on the prompts.
     */
    public boolean dl() {
        return (flags & 1) != 0;
    }

    public boolean hasLocalUri() {
        return !TextUtils.isEmpty(localUri);
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(versionName) && versionCode > 0;
    }

    /** A web page or file to open. */
    public boolean canOpenUrl() {
        return downloadUrl != null && downloadUrl.startsWith("http");
    }

    /** A store page to open (market://). */
    public boolean hasAssetPrefix() {
        return downloadUrl != null && downloadUrl.startsWith("market://");
    }

    public String getAssetUri() {
        return downloadUrl;
    }
}
