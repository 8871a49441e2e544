package app.editor.core.ui.filter.preview.widget;

import app.media.image.effect.render.filter.FilterInfo;

/** A list of filters a filter pager shows. */
public interface ItemSource {
    int getCount();

    FilterInfo getItem(int index);
}
