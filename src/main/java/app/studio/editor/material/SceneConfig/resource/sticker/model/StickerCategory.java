/*
 * Groups a category's stickers with its id and descriptive strings, all set once in the
 * constructor and read back through getters. The four strings are checked for null up front, but
 * the item list is not. The cast stores the caller's own list rather than a copy, so later changes
 * the caller makes to that list show through getItems.
 */
package app.studio.editor.material.SceneConfig.resource.sticker.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Sticker category.
 */
public final class StickerCategory {
    public final String author;
    public final int id;
    public final List<Sticker> items;
    public final String classifyName;
    public final String icon;
    public final String banner;

    public StickerCategory(int id, String classifyName, String author, String icon, String banner, List<? extends Sticker> items) {
        Intrinsics.checkNotNullParameter(classifyName, "classifyName");
        Intrinsics.checkNotNullParameter(author, "author");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(banner, "banner");
        this.id = id;
        this.classifyName = classifyName;
        this.author = author;
        this.icon = icon;
        this.banner = banner;
        this.items = (List<Sticker>) items;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final int getId() {
        return this.id;
    }

    public final List<Sticker> getItems() {
        return this.items;
    }

    public final String getClassifyName() {
        return this.classifyName;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getBanner() {
        return this.banner;
    }
}
