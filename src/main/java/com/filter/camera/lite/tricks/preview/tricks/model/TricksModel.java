package com.filter.camera.lite.tricks.preview.tricks.model;

import java.util.Collections;
import java.util.List;

import app.photo.core.module.face.magic.result.ResultItem;
import app.studio.core.feature.media.result.main.fusion.FusionGroup;
import app.studio.core.feature.media.result.main.fusion.FusionLoader;

/**
 * The tricks picker's data for one play type (TricksSelectPresenter): its page texts and its list
 * of plays. The magic_fusion plays are the group FusionLoader reads from the remote config file
 * magic_fusion.json; the tree names no source for the other play types, which list no plays.
 */
public class TricksModel {
    /** Keeps the plays loaded last in this process: the next opening shows them while they reload. */
    private static final FusionLoader fusionLoader = new FusionLoader();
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

    /** The number of plays the picker expects (its list adapter's first size): those it holds. */
    public int itemCount() {
        return cachedItems().size();
    }

    /** The default play's name, once plays are held. */
    public String shareTitle() {
        ResultItem play = defaultItem(cachedItems());
        return play == null || play.getName() == null ? "" : play.getName();
    }

    public String shareText() {
        ResultItem play = defaultItem(cachedItems());
        return play == null || play.getSubtitle() == null ? "" : play.getSubtitle();
    }

    public List<ResultItem> cachedItems() {
        FusionGroup group = "magic_fusion".equals(type) ? fusionLoader.getGroup() : null;
        return group == null ? Collections.<ResultItem>emptyList() : group.getItems();
    }

    /** Runs off the main thread. */
    public List<ResultItem> loadItems() {
        if ("magic_fusion".equals(type)) {
            synchronized (fusionLoader) {
                fusionLoader.load();
            }
        }
        return cachedItems();
    }

    public ResultItem loadDefaultItem() {
        return defaultItem(cachedItems());
    }

    /** The play of the topic the page was opened with (mTopicId), else the first. */
    private ResultItem defaultItem(List<ResultItem> items) {
        for (ResultItem item : items) {
            if (topicId.equals(item.getPageId())) {
                return item;
            }
        }
        return items.isEmpty() ? null : items.get(0);
    }
}
