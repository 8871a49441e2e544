package app.upload.sdk.core.face.share.page.loader;

/**
 * The request of a face-trick result (ShareFragment fills it from the page's arguments, BaseShareLoader
 * reads it): the play's material id (its title), activity id (its name), play type (its description),
 * the photo (its code, or the image url given later) and the menu.
 */
public final class ResultInfo {
    private String id;
    private String subId;
    private String category;
    private String imageUrl;
    private String menuId;

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        id = title;
    }

    public String getSubId() {
        return subId;
    }

    public void setName(String name) {
        subId = name;
    }

    public String getCategory() {
        return category;
    }

    public void setDescription(String description) {
        category = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public void setCode(String code) {
        imageUrl = code;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
}
