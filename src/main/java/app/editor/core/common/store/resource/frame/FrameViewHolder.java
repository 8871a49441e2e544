/*
 * Holds the views of one frame cell and redraws them in bind from a PhotoFrame and the adapter's
 * selected id. It sets the preview image, the pay badge, the selection mark, and a cover with a
 * progress bar while a download runs. Each of these is reset before it is set, since the cell may
 * be reused for another frame.
 */
package app.editor.core.common.store.resource.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvidor.xprojects.R;

import app.common.core.view.ImageLoader;
import app.base.common.state.AppState;
import app.common.base.ui.BaseRecyclerAdapter;

/**
 * 背景框适配项
 */
public final class FrameViewHolder extends BaseRecyclerAdapter.ViewHolder {

    public ImageView iconView;

    public ImageView selectView;

    public ImageView needBuyTip;

    public View obscuration;

    public SeekBar progressBar;

    public FrameViewHolder(View view) {
        super(view);
        View icon = view.findViewById(R.id.a03);
        this.iconView = (ImageView) icon;
        View select = view.findViewById(R.id.a01);
        this.selectView = (ImageView) select;
        View tip = view.findViewById(R.id.a0y);
        this.needBuyTip = (ImageView) tip;
        View cover = view.findViewById(R.id.acl);
        this.obscuration = cover;
        View progress = view.findViewById(R.id.anc);
        this.progressBar = (SeekBar) progress;
    }

    public final void bind(PhotoFrame photoFrame, int selectedId) {
        // A null frame leaves the cell showing whatever it was last bound to.
        if (photoFrame != null) {
            // Frame id 1500000 shows a local drawable instead of a preview loaded from its URL.
            if (photoFrame.getFrameId() == 1500000) {
                this.iconView.setTag(null);
                this.iconView.setImageResource(R.drawable.ov);
            } else {
                // 96 marks the trailing optional parameters as defaulted
                ImageLoader.loadIntoView(this.iconView, photoFrame.getPreviewUrl(), R.drawable.a4l, R.drawable.a4l, DiskCacheStrategy.ALL, false, false, 96, null);
            }
            // The badge is reset first so a recycled cell
            // does not keep one from an earlier frame.
            this.needBuyTip.setVisibility(View.GONE);
            if (photoFrame.isNeedPay()) {
                this.needBuyTip.setVisibility(View.VISIBLE);
                this.needBuyTip.setImageResource(AppState.isVip() ? R.drawable.am3 : R.drawable.alx);
            }
            // The special frame marks selection on its icon and the others on the separate select
            // view. The unused one is always cleared, so a recycled cell never shows both.
            if (photoFrame.getFrameId() == 1500000) {
                this.iconView.setSelected(photoFrame.getFrameId() == selectedId);
                this.selectView.setSelected(false);
            } else {
                this.iconView.setSelected(false);
                this.selectView.setSelected(photoFrame.getFrameId() == selectedId);
            }
            this.obscuration.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            // -1 means no download. Any other value, for example 40, shows the cover and a bar at
            // 40 and clears the selection mark even for the selected frame.
            if (photoFrame.getDownloadProgress() != -1) {
                this.selectView.setSelected(false);
                this.obscuration.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(photoFrame.getDownloadProgress());
            }
        }
    }
}
