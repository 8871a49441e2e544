package com.filter.camera.lite.tricks.preview.tricks.model;

import java.util.Collections;
import java.util.List;

import app.photo.core.module.face.magic.result.ResultItem;

/**
 * The tricks picker's data for one play type (TricksSelectPresenter): its page texts and its list
 * of plays. Stand-in for the plays list's source: the list comes from the app's remote play
 * catalogue, and no code in the tree names it (no repository, config key, asset or URL), so there
 * is nothing cached and every load finds no plays; the picker then shows its empty state.
 */
public class TricksModel {
    private String type = "";
    private String menuId = "";
    private String gender = "";
    private String topicId = "";

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId == null ? "" : menuId;
    }

    public void setGender(String gender) {
        this.gender = gender == null ? "" : gender;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId == null ? "" : topicId;
    }

    public String getType() {
        return type;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getGender() {
        return gender;
    }

    public String getTopicId() {
        return topicId;
    }

    /** The number of plays the picker expects (its list adapter's first size). */
    public int itemCount() {
        return 1;
    }

    public String shareTitle() {
        return "Magic face";
    }

    public String shareText() {
        return "Choose a style, then pick a photo";
    }

    public List<ResultItem> cachedItems() {
        return Collections.emptyList();
    }

    /** Runs off the main thread. No source: no plays. */
    public List<ResultItem> loadItems() {
        return Collections.emptyList();
    }

    public ResultItem loadDefaultItem() {
        return null;
    }
}
