/*
 * Pairs a FilterInfo with an integer type tag for the filter list adapter, which matches rows by
 * info.id.
 */
package app.edit.feature.filter.panel.model;

import androidx.annotation.ColorInt;

import app.media.image.effect.render.filter.FilterInfo;

/**
 * 带类型标识的滤镜实体
 */
public class TypedFilter {

    public int type;

    public FilterInfo info;

    public TypedFilter(int type, FilterInfo info, @ColorInt int backgroundColor) {
        this.type = type;
        this.info = info;
    }
}
