package app.main.core.feature.face.tricks.select.interactor;

import app.photo.core.module.face.magic.result.ResultItem;
import app.photo.core.module.face.magic.result.tracking.ResultTracker;

/**
 * The tricks picker's click and exit notices (TricksSelectFragment): it keeps the page's tag and the
 * item last acted on, and reports the back button and the transform ("use") on the list page
 * through ResultTracker, under the tag's scene type.
 */
public final class TricksSelectInteractor {
    private String tag = "";
    private ResultItem lastItem;
    private final ResultTracker tracker = new ResultTracker();

    public void setTag(String tag) {
        this.tag = tag == null ? "" : tag;
        tracker.setTag(this.tag);
    }

    public String getTag() {
        return tag;
    }

    public ResultItem getLastItem() {
        return lastItem;
    }

    public void onTransform(ResultItem item) {
        lastItem = item;
        tracker.onUse(item);
    }

    public void onBack(ResultItem item) {
        lastItem = item;
        tracker.onBack(item);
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
