/*
 * Binds albums to rows showing cover, media count and name, and fades each row by whether it is
 * selected and whether the optional predicate allows it. The selected id lives in this adapter.
 * When none was given, the row at position 0 supplies it. A tap on an allowed row replaces it,
 * redraws all rows and tells the selection listener whether the choice changed, along with the row
 * position.
 */
package soldenor.idaeo.deassof.idesdo.albumlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.gallery.core.album.DrawableIds;
import soldenor.idaeo.deassof.idesdo.LayoutIds;
import app.gallery.core.media.model.Album;
import gallery.picker.lib.album.select.AlbumHelper;
import app.common.core.util.locale.LocaleHelper;
import app.common.core.view.ImageLoader;
import app.common.base.ui.BaseRecyclerAdapter;

public final class AlbumListAdapter extends BaseRecyclerAdapter<Album> {

    public long selectedAlbumId = -1;

    /**
     * Same language prefix test as the panel; it decides whether AlbumHelper names are shown.
     */
    public final boolean isChineseLocale() {
        String language = LocaleHelper.getLocale().getLanguage();
        return language.startsWith("zh");
    }


    public final void setSelectedAlbumId(long id) {
        selectedAlbumId = id;
    }


    public Function2<? super Boolean, ? super Integer, Unit> selectionListener;

    public Function1<? super Long, Boolean> selectPredicate;

    public final Function1<Long, Boolean> getSelectPredicate() {
        return (Function1<Long, Boolean>) selectPredicate;
    }

    public final void setSelectPredicate(Function1<? super Long, Boolean> p0) {
        selectPredicate = p0;
    }

    public final Function2<Boolean, Integer, Unit> getSelectionListener() {
        return (Function2<Boolean, Integer, Unit>) selectionListener;
    }

    public final void setSelectionListener(Function2<? super Boolean, ? super Integer, Unit> p0) {
        selectionListener = p0;
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new AlbumViewHolder(getLayoutInflater(parent.getContext()).inflate(LayoutIds.album_list_item, parent, false));
    }

    @Override
    public void onBindItemViewHolder(ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Album data = getData(position);
        if (data == null) {
            return;
        }
        // With no id given, binding the first row adopts its id, so the top album appears
        // selected.
        if (selectedAlbumId == -1L && position == 0) {
            selectedAlbumId = data.getAlbumId();
        }
        AlbumViewHolder albumViewHolder = (viewHolder instanceof AlbumViewHolder) ? (AlbumViewHolder) viewHolder : null;
        if (albumViewHolder == null) {
            return;
        }
        // Only an explicit "false" from the predicate makes an album unselectable
        boolean selectable = !Intrinsics.areEqual(selectPredicate == null ? null : selectPredicate.invoke(data.getAlbumId()), Boolean.FALSE);
        // Unselectable albums are dimmed most, unselected ones are half faded
        float alpha = !selectable ? 0.15f : (selectedAlbumId != data.getAlbumId()) ? 0.4f : 1.0f;
        ImageView coverView = albumViewHolder.getAlbumCover();
        if (coverView != null) {
            ImageLoader.loadIntoView(coverView, data.getCoverPath(), DrawableIds.shape_album_cover_placeholder, 0, null, false, false, 88, null);
            // Covers fade only for unselectable albums; a selectable but unselected cover stays
            // fully opaque. Example: with selected id 7 and a row of id 9 that the predicate
            // allows, the cover gets 1.0 and the count and name get 0.4.
            coverView.setAlpha(selectable ? 1.0f : alpha);
        }
        TextView mediaCount = albumViewHolder.getMediaCount();
        if (mediaCount != null) {
            mediaCount.setText(String.valueOf(data.getCount()));
            mediaCount.setAlpha(alpha);
        }
        String bucketName;
        // In a Chinese locale AlbumHelper may supply a display name; a null result keeps the raw
        // bucket name.
        if (isChineseLocale()) {
            AlbumHelper albumHelper = AlbumHelper.INSTANCE;
            String bucketName2 = data.getName();
            Intrinsics.checkNotNullExpressionValue(bucketName2, "data.bucketName");
            String albumDisplayName = albumHelper.getAlbumName(bucketName2);
            bucketName = albumDisplayName == null ? data.getName() : albumDisplayName;
        } else {
            bucketName = data.getName();
        }
        TextView tv = albumViewHolder.getAlbumName();
        if (tv != null) {
            tv.setText(bucketName);
            tv.setAlpha(alpha);
        }
        // Taps on unselectable rows do nothing; the position passed on is the one captured when
        // the row was bound.
        albumViewHolder.itemView.setOnClickListener(o -> {
            if (!selectable) {
                return;
            }
            // True only when the tapped album differs from the current one; the panel forwards an
            // index change only in that case.
            boolean album = (selectedAlbumId != data.getAlbumId());

            selectedAlbumId = data.getAlbumId();
            // A full refresh is needed because the previously selected row must fade while the new
            // one brightens.
            notifyDataSetChanged();
            Function2<Boolean, Integer, Unit> selectionListener = getSelectionListener();
            if (selectionListener != null) {

                selectionListener.invoke(album, position);
            }
        });
    }


}
