package app.core.main.module.magic.tricks.face.list;

import app.main.core.feature.stats.EventReporter;

/**
 * The magic_face_value list page's presenter (TricksFragment). The page reports its own view and
 * preloads the reward ad itself; its page event, clicks and back are reported here as the list
 * page's events, with the page's type.
 */
public final class TricksPresenter {
    private String type = "";

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public String getType() {
        return type;
    }

    private void reportClick(String action) {
        EventReporter.report("fun_list_page", action, type, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, 0, null);
    }

    public void handlePageEvent(Object event) {
        EventReporter.reportView("fun_list_page", type, null, null, null, null, null, null, null, null,
                null, 0, null);
    }

    public void onSystemBack(Object event) {
        reportClick("system_back");
    }

    public void onTransformClicked(Object event) {
        reportClick("transform");
    }

    public void onCloseClicked(Object event) {
        reportClick("close");
    }
}
