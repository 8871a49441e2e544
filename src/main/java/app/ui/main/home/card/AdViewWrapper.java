package app.ui.main.home.card;

/**
 * The floating ad card of the home feed: its image, size ratios and where a tap leads.
 */
public class AdViewWrapper {
    public String imageUrl;
    public String targetUrl;
    public String appPackage;
    public int actionType;
    public float widthRatio;
    public float heightRatio;
    public int imageWidth;
    public int imageHeight;

    public boolean isValid() {
        return imageUrl != null && !imageUrl.isEmpty();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public int getActionType() {
        return actionType;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
