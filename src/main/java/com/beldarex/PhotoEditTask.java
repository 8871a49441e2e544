package com.beldarex;

import app.feature.home.mine.content.model.ContentItem;
import soldenor.oflfjased.deassof.mimerel.gameplay.FileUtils;

/** Where a used template's files lie. */
public final class PhotoEditTask {
    private PhotoEditTask() {
    }

    public static String getFolderPath(ContentItem item) {
        String id = item.getTemplateId();
        return FileUtils.instance.buildTemplateDir(id == null ? "" : id);
    }
}
