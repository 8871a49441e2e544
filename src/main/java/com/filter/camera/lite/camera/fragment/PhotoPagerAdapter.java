package com.filter.camera.lite.camera.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.base.data.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/** The camera preview pager's pages: one photo each, fitted to the page. */
public class PhotoPagerAdapter extends RecyclerView.Adapter<PhotoPagerAdapter.PhotoHolder> {
    private final List<PhotoItem> items = new ArrayList<>();

    /** Replaces the photos and redraws every page. */
    public void setData(List<PhotoItem> photos) {
        setDataSilently(photos);
        notifyDataSetChanged();
    }

    /** Replaces the photos without redrawing; the caller notifies the pages that changed. */
    public void setDataSilently(List<PhotoItem> photos) {
        items.clear();
        if (photos != null) {
            items.addAll(photos);
        }
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new PhotoHolder(image);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        Glide.with(holder.image).load(items.get(position).imagePath()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PhotoHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
