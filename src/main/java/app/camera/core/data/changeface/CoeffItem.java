package app.camera.core.data.changeface;

/**
 * One generated picture of a change-face reply: its url, its coeff (the step it was made for,
 * e.g. -1 or 1 for the two baby pictures) and the id of the request that made it.
 */
public final class CoeffItem {
    public final String imageUrl;
    public final int index;
    public final String resultId;

    public CoeffItem(String imageUrl, int index, String resultId) {
        this.imageUrl = imageUrl;
        this.index = index;
        this.resultId = resultId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getResultId() {
        return resultId;
    }
}
