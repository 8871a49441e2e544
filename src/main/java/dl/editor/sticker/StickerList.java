/*
 * Builds the fixed set of twenty stickers that the picker offers, each wrapping one drawable from
 * DrawableResources. Each call builds a new list of new Sticker objects. Because Sticker equality
 * is by id, stickers from separate calls still compare equal. The array order is the order the
 * picker shows.
 */
package dl.editor.sticker;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import noncommercial.camerax.DrawableResources;

import java.util.List;

public final class StickerList {

    /**
     * The fragment wraps each element into an unchecked CheckedSticker by its position. Reordering
     * or adding entries therefore changes which sticker each picker row adds, with no other change
     * needed.
     */
    public static final List<Sticker> getStickers(Context context) {
        return CollectionsKt.listOf(new Sticker[]{
                new Sticker(DrawableResources.nc_camerax_sticker_1),
                new Sticker(DrawableResources.nc_camerax_sticker_2),
                new Sticker(DrawableResources.nc_camerax_sticker_3),
                new Sticker(DrawableResources.nc_camerax_sticker_4),
                new Sticker(DrawableResources.nc_camerax_sticker_5),
                new Sticker(DrawableResources.nc_camerax_sticker_6),
                new Sticker(DrawableResources.nc_camerax_sticker_7),
                new Sticker(DrawableResources.nc_camerax_sticker_8),
                new Sticker(DrawableResources.nc_camerax_sticker_9),
                new Sticker(DrawableResources.nc_camerax_sticker_10),
                new Sticker(DrawableResources.nc_camerax_sticker_11),
                new Sticker(DrawableResources.nc_camerax_sticker_12),
                new Sticker(DrawableResources.nc_camerax_sticker_13),
                new Sticker(DrawableResources.nc_camerax_sticker_14),
                new Sticker(DrawableResources.nc_camerax_sticker_15),
                new Sticker(DrawableResources.nc_camerax_sticker_16),
                new Sticker(DrawableResources.nc_camerax_sticker_17),
                new Sticker(DrawableResources.nc_camerax_sticker_18),
                new Sticker(DrawableResources.nc_camerax_sticker_19),
                new Sticker(DrawableResources.nc_camerax_sticker_20)
        });
    }

}
