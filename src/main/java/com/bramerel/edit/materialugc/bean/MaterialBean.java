package com.bramerel.edit.materialugc.bean;

import org.json.JSONObject;

/** A user-made material (a template card in a feed): its id, title and cover picture. */
public final class MaterialBean {
    public final String id;
    public final String title;
    public final String coverUrl;

    public MaterialBean(String id, String title, String coverUrl) {
        this.id = id;
        this.title = title;
        this.coverUrl = coverUrl;
    }

    /** The feed's category of the item (its "classify" object's id, as the feed's stickers carry it); 0 without one. */
    public long categoryCode;
    /** The feed answer's session the item came in. */
    public long sessionId;

    /** Reads the fields "id", "title" and "cover" of one feed item, and its category. */
    public MaterialBean(JSONObject json) {
        this(json.optString("id"), json.optString("title"), json.optString("cover"));
        JSONObject classify = json.optJSONObject("classify");
        categoryCode = classify == null ? 0L : classify.optLong("id");
    }

    public long getCategoryCode() {
        return categoryCode;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }
}
