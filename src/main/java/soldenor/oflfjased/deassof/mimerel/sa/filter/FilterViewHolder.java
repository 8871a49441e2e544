/*
 * Binds one filter tile and turns a tap into a ResultListener.onResult call. bind sets the name
 * and preview image, then shows either a progress ring, when the filter's downloaded flag is set,
 * or the selection frame and check mark. bindPayload repeats only that second part, for the
 * adapter's payload updates. The tile named "Original" gets no preview load, a different
 * background and scale type, and updateSelection hides its name.
 */
package soldenor.oflfjased.deassof.mimerel.sa.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvidor.xprojects.R;

import app.common.core.view.ImageLoader;
import app.common.base.ui.gameplay.ClickGuard;
import app.sdk.media.filter.core.api.FilterEngine;
import app.sdk.media.filter.core.api.ResultListener;
import app.sdk.media.filter.core.entity.FilterWrapper;
import app.media.image.effect.render.filter.FilterInfo;

import renriria.CircleProgressView;
import renriria.FilterBarView;

public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public FilterInfo currentItem = null;
    public Context context;
    public ImageView previewImage;
    public TextView nameView;
    public ImageView checkIcon;
    public View frameView;
    public ResultListener listener;
    public CircleProgressView downloadProgress;
    public FilterViewHolder(View itemView, ResultListener onFilterItemClickListener, FilterEngine engine, FilterBarView.Mode filterMode) {
        super(itemView);

        // Keep the item's context
        context = itemView.getContext();

        // Set the item click listener
        listener = onFilterItemClickListener;
        previewImage = itemView.findViewById(R.id.a03);
        frameView =itemView.findViewById(R.id.ak8);
        checkIcon = (ImageView) itemView.findViewById(R.id.a01);
        nameView = itemView.findViewById(R.id.b0p);
        downloadProgress = itemView.findViewById(R.id.anc);
        downloadProgress.setMode(1001);
        // Set the item click listener
        itemView.setOnClickListener(this);
    }

    public void bind(FilterWrapper wrapper, Object filter, Bitmap bitmap) {
        currentItem = wrapper.filterInfo;
        nameView.setText(currentItem.name);
        previewImage.setTag(null);
        if (!"Original".equals(currentItem.name)) {
            if (currentItem.sourceType == 0){
                ImageLoader.loadAssetImage(previewImage, Uri.parse("file:///android_asset/"+ currentItem.previewUrl).getPath());//用file:///android_asset/加文件名

            }else if (currentItem.sourceType ==1){
                Glide.with(context).load(ImageLoader.resolveUrl(currentItem.previewUrl)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(previewImage);
            }

        }
        if ("Original".equals(currentItem.name)){
            previewImage.setBackgroundResource(R.color.sm);
            previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }else {
            previewImage.setBackgroundResource(R.color.k4);
            previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Made visible again on every bind because a reused view may have hidden it as the
        // Original tile; the downloaded branch leaves it visible even for Original.
        nameView.setVisibility(View.VISIBLE);
        // With the downloaded flag set, the tile shows progress instead of selection state, and
        // onClick ignores it.
        if (currentItem.downloaded){
            downloadProgress.setVisibility(View.VISIBLE);
            downloadProgress.setProgress(currentItem.progress);
            checkIcon.setVisibility(View.GONE);
            frameView.setBackgroundResource(R.color.sm);
        }else {
            updateSelection(wrapper,(FilterInfo) filter);
        }
    }

    @Override
    public void onClick(View v)  {
        // Taps count only when ClickGuard.canClick() allows them and an item is bound; tiles with
        // the downloaded flag set produce no result.
        if (ClickGuard.canClick()&& currentItem!=null) {
            if (!currentItem.downloaded){
                listener.onResult(0,currentItem);
            }

        }
    }

    /**
     * Leaves the name and preview image untouched; only the progress ring, check mark and frame
     * change.
     */
    public void bindPayload(FilterWrapper wrapper, Object filter){
        currentItem = wrapper.filterInfo;
        if (currentItem.downloaded){
            downloadProgress.setVisibility(View.VISIBLE);
            downloadProgress.setProgress(currentItem.progress);
            checkIcon.setVisibility(View.GONE);
            frameView.setBackgroundResource(R.color.sm);
        }else {
            updateSelection(wrapper,(FilterInfo) filter);
        }

    }

    public final void updateSelection(FilterWrapper wrapper,FilterInfo filterInfo) {
        // The ring is hidden first because both callers reach this method only when the downloaded
        // flag is clear.
        downloadProgress.setVisibility(View.GONE);
        // Uses FilterInfo.equals, so a null selection marks no tile.
        boolean selected = filterInfo != null && filterInfo.equals(wrapper.filterInfo);
        previewImage.setSelected(selected);
        // The preview keeps its selected state, but when the selection is named "Original" no
        // frame or check mark is drawn.
        if (filterInfo != null && "Original".equals(filterInfo.name))selected=false;
        if (selected) {
            frameView.setBackgroundResource(R.drawable.ng);
            checkIcon.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
            frameView.setBackgroundResource(R.color.sm);
        }
        // Runs whatever the selection is, so after this the Original tile never shows its name.
        if ("Original".equals(wrapper.filterInfo.name)) {
            checkIcon.setSelected(false);
            nameView.setVisibility(View.GONE);
        }
    }


    public void onRecycled() {


    }
}
