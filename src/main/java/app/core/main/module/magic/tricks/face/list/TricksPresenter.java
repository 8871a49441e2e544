package app.core.main.module.magic.tricks.face.list;

/**
 * The magic_face_value list page's presenter (TricksFragment). The page reports its own view and
 * preloads the reward ad itself; these are its click and back notices, which the tree gives no
 * event names for, so they only keep the page's type.
 */
public final class TricksPresenter {
    private String type = "";

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public String getType() {
        return type;
    }

    public void handlePageEvent(Object event) {
    }

    public void onSystemBack(Object event) {
    }

    public void onTransformClicked(Object event) {
    }

    public void onCloseClicked(Object event) {
    }
}
