package app.camera.core.data.changeface;

/**
 * One merged picture of a face-fusion reply (ChangeFaceApi.parseMergeFaces): the material id (mid) it
 * was made from, its url and the id of the request that made it.
 */
public final class FaceFusionBean {
    public final String mid;
    public final String url;
    public final String resultId;

    public FaceFusionBean(String mid, String url, String resultId) {
        this.mid = mid;
        this.url = url;
        this.resultId = resultId;
    }

    /** The mid, which FusionPresenter keeps as the material of its machine. */
    public String getPath() {
        return mid;
    }

    public String getUrl() {
        return url;
    }
}
