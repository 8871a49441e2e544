package mediation.sdk.core.adloader.data;

/**
 * One source of a load response: the network's ad id and token, and where its ad is kept.
 */
public class CacheItem {
    public String adId;
    public String token;
    public int code;
    public int loadCount;
    public String adSourceId;
    public String fileName;
    public String placementName;
    public String name;
    public int version;
    public int priority;
    public String mimeType;
    public long expiryMillis;

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public int getPriority() {
        return priority;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getExpiryMillis() {
        return expiryMillis;
    }

    public String getAdId() {
        return adId;
    }

    public String getToken() {
        return token;
    }

    public int getCode() {
        return code;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPlacementName() {
        return placementName;
    }
}
