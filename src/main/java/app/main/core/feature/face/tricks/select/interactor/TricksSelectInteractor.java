package app.main.core.feature.face.tricks.select.interactor;

import app.photo.core.module.face.magic.result.ResultItem;

/**
 * The tricks picker's click and exit notices (TricksSelectFragment). The tree gives no event names
 * for them, so they only keep the page's tag and the item last acted on.
 */
public final class TricksSelectInteractor {
    private String tag = "";
    private ResultItem lastItem;

    public void setTag(String tag) {
        this.tag = tag == null ? "" : tag;
    }

    public String getTag() {
        return tag;
    }

    public ResultItem getLastItem() {
        return lastItem;
    }

    public void onTransform(ResultItem item) {
        lastItem = item;
    }

    public void onBack(ResultItem item) {
        lastItem = item;
    }

    public void onItemSelected(ResultItem item) {
        lastItem = item;
    }

    public void onCardClick(ResultItem item) {
        lastItem = item;
    }

    public void onPageExit(ResultItem item) {
        lastItem = item;
    }
}
