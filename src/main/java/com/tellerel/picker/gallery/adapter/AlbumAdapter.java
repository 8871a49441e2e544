/*
 * Feeds a recycler list that mixes header strings, guide entries, plain pictures and ad-slot
 * pictures, choosing a row type for each item and a holder to match. getItemViewType maps each
 * item to a type, and onCreateItemViewHolder inflates the holder for that type.
 * onBindItemViewHolder then binds the item only when it has the class that holder expects. The
 * selected id list and listener are handed to the holders it creates, and crop is turned off in
 * the shared SelectionState when the adapter is built.
 */
package com.tellerel.picker.gallery.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import soldenor.idaeo.deassof.idesdo.LayoutIds;
import app.feature.ads.nativead.common.NativeAdViewHolder;
import app.gallery.core.media.model.AdConfig;
import app.gallery.core.media.model.GalleryGuideInfo;
import app.gallery.core.media.model.NativeAdController;
import app.gallery.core.media.model.Picture;
import gallery.picker.lib.album.select.PictureSelectHelper;
import gallery.picker.lib.album.select.SelectionState;
import app.common.base.ui.BaseRecyclerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class AlbumAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * Each holder gets this reference when it is created and keeps its own copy, so
     * releaseListener only affects holders created afterwards.
     */
    public MediaSelectionListener listener;
    /**
     * Ids kept in selection order. Thumbnails show their index in this list plus one as a badge,
     * so order matters, and every thumbnail bind receives this same list object.
     */
    public final ArrayList<Long> selectedIds;
    /**
     * The ad holder's callback reads this when it runs, so a supplier set after that holder was
     * made is still used.
     */
    public Function1<? super Integer, Unit> imageSupplier;
    /**
     * Item view of the most recently created or bound guide row.
     */
    public View boundView;

    public AlbumAdapter(MediaSelectionListener listener) {
        this.listener = listener;
        SelectionState.INSTANCE.setCropEnabled(false);
        selectedIds = new ArrayList<>();
    }

    public final void releaseListener() {
        this.listener = null;
    }

    public final void setBoundView(View boundView) {
        this.boundView = boundView;
    }

    public final void setImageSupplier(Function1<? super Integer, Unit> imageSupplier) {
        this.imageSupplier = imageSupplier;
    }

    @Override
    public int getItemViewType(int position) {
        Object data = getData(position);
        int itemViewType = 1;
        if (data instanceof String) {
            itemViewType = 2;
        } else if(data instanceof GalleryGuideInfo) {
            itemViewType = 4;
        } else if(data instanceof Picture && ((Picture)data).getType() == 1) {
            itemViewType = 5;
        }
        return itemViewType;
    }

    /**
     * Replaces the contents but keeps the same list object, so holders pick up the new ids when
     * they are next bound. No refresh is issued here.
     */
    public final void setSelectedIds(List<Long> data) {
        selectedIds.clear();
        selectedIds.addAll(data);
    }

    public final Function1<Integer, Unit> getImageSupplier() {
        return (Function1<Integer, Unit>) imageSupplier;
    }

    public final View getBoundView() {
        return boundView;
    }

    /**
     * Matches by path with a null-safe comparison and unchecks every match, not just the first,
     * then redraws the whole list. The selected id list is left untouched.
     */
    public final void uncheckPicture(Picture picture) {
        for (Object data : getItems()) {
            if(data instanceof Picture) {
                Picture pictrue = (Picture) data;
                if(TextUtils.equals(pictrue.path, picture.path)) {
                    pictrue.setChecked(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Date headers and ad slots both count as header positions.
     */
    public final boolean isHeaderAt(int position){
        int itemViewType = getItemViewType(position);
        return itemViewType == 2 || itemViewType == 5;
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        switch (viewType) {
            // Type 1 and any unlisted type land here. The default label can sit first because
            // every case ends with break.
            default:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(
                                LayoutIds.adapter_item_album_photo,
                                parent, false
                        );
                holder = new ThumbViewHolder(itemView, listener);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(
                                LayoutIds.item_video_timeline_header_view,
                                parent, false
                        );
                holder = new HeaderViewHolder(itemView, listener);
                break;
            case 3:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(
                                LayoutIds.item_album_media_camera,
                                parent, false
                        );
                holder = new ImageViewHolder(itemView, listener);
                break;
            case 4:
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        LayoutIds.item_album_media_camera,
                        parent, false
                );
                // Guide rows reuse the camera layout. Their view is recorded here on creation and
                // again on each bind.
                holder = new FilterViewHolder(view, listener);
                setBoundView(holder.itemView);
                break;
            case 5:
                holder = null;
                PictureSelectHelper pictureSelectHelper = SelectionState.getHelper();
                // ad
                AdConfig adConfig = pictureSelectHelper == null ? null : pictureSelectHelper.getAdConfig();
                NativeAdController nativeAdController = adConfig == null ? null : adConfig.getAdController();
                if(nativeAdController != null) {
                    holder = nativeAdController.createViewHolder(parent, (pos) -> {
                        // The supplier is fetched when the callback runs, so it may be null, and
                        // the callback then returns null.
                        Function1<Integer, Unit> imageSupplier = getImageSupplier();
                        return imageSupplier == null ? null : imageSupplier.invoke(pos);
                    });
                }
                // With no helper, ad config or controller, or when the controller returns no
                // holder, the ad slot becomes an ordinary thumbnail, which the bind step fills
                // from its Picture item.
                if(holder == null) {
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(
                                    LayoutIds.adapter_item_album_photo,
                                    parent, false
                            );
                    holder = new ThumbViewHolder(itemView, listener);
                }
                break;
        }
        return holder;
    }

    @Override
    public void onBindItemViewHolder(ViewHolder viewHolder, int position) {
        // Each branch rechecks the item class and returns without binding when it does not match
        // the holder, leaving the recycled view as it was.
        if (viewHolder instanceof ThumbViewHolder) {
            Object data = getData(position);
            Picture picture = data instanceof Picture ? (Picture) data : null;
            if(picture == null) {
                return;
            }
            ((ThumbViewHolder) viewHolder)
                    .bind(picture, selectedIds, position, this);
        } else if (viewHolder instanceof ImageViewHolder) {
            ((ImageViewHolder) viewHolder).bindClickListener();
        } else if (viewHolder instanceof HeaderViewHolder) {
            Object data = getData(position);
            String dateStr = data instanceof String ? (String) data : null;
            if(dateStr == null) {
                return;
            }
            ((HeaderViewHolder) viewHolder).bind(dateStr);
        } else if(viewHolder instanceof FilterViewHolder) {
            Object data = getData(position);
            GalleryGuideInfo galleryGuideInfo = data instanceof GalleryGuideInfo ? (GalleryGuideInfo) data : null;
            if(galleryGuideInfo == null) {
                return;
            }
            ((FilterViewHolder)viewHolder).bind(galleryGuideInfo, position);
            setBoundView(viewHolder.itemView);
        } else if(viewHolder instanceof NativeAdViewHolder) {
            ((NativeAdViewHolder) viewHolder).bind(position);
        }
    }
}
