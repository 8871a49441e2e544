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

    /** Reads the fields "id", "title" and "cover" of one feed item. */
    public MaterialBean(JSONObject json) {
        this(json.optString("id"), json.optString("title"), json.optString("cover"));
    }
}
