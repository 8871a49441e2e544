package app.feature.content.library.data.remote.model;

import com.app.module.wallpaper.main.data.model.ClassifyTab;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One entry of the wallpaper category list: its type, id and label (the tab's name). The loader
 * puts a type-2 entry first for the recommended list.
 */
public class ListItem extends ClassifyTab {
    public final int type;
    public final String id;
    public final String desc;

    public ListItem(int type, String id, String desc) {
        super(desc, false);
        this.type = type;
        this.id = id;
        this.desc = desc;
    }

    /** Each set bit of mask leaves the matching argument at its default (desc: null). */
    public ListItem(int type, String id, String desc, int mask, DefaultConstructorMarker marker) {
        this(type, id, (mask & 4) != 0 ? null : desc);
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }
}
