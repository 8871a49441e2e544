package com.app.editor.main.ads.config;

import app.main.module.ads.nativead.config.PlacementIds;

/** Placement ids of the editor display page's two native ad slots (43 and 44, the indexes the page passes with them). */
public final class AdTags {
    public static final String tagPrimary = PlacementIds.forIndex(43);
    public static final String tagTertiary = PlacementIds.forIndex(44);

    private AdTags() {
    }
}
