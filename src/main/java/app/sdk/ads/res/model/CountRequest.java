package app.sdk.ads.res.model;

/**
 * Size of a native ad request: the ad style, the image size and how many ads to load.
 */
public class CountRequest {
    public final int adStyleType;
    public final int width;
    public final int height;
    public final int count;

    public CountRequest(int adStyleType, int width, int height, int count) {
        this.adStyleType = adStyleType;
        this.width = width;
        this.height = height;
        this.count = count;
    }

    public int getAdStyleType() {
        return adStyleType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCount() {
        return count;
    }
}
