/*
 * Binds one item of the spiral list to its views. A "Gallery" item shows a fixed gallery icon with
 * every overlay hidden. Any other item loads its remote icon, shows a buy or premium tip while it
 * is locked, marks itself selected by comparing its id hash, and shows a progress overlay while it
 * is downloading.
 */
package app.ui.main.edit.menu.panel.spiral;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;
import app.common.core.view.ImageLoader;
import app.base.common.state.AppState;

public final class SpiralItemHolder extends BaseRecyclerAdapter.ViewHolder {
	public ImageView iconView;
	public ImageView selectView;
	public ImageView needBuyTip;
	public View obscurationView;
	public SeekBar downloadProgress;

	public SpiralItemHolder(View itemView) {
		super(itemView);
		View findViewById = itemView.findViewById(R.id.iv_icon_view);
		this.iconView = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.iv_icon_select_view);
        this.selectView = (ImageView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.iv_need_buy_tip);
        this.needBuyTip = (ImageView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.obscuration_view);
        this.obscurationView = findViewById4;
        View findViewById5 = itemView.findViewById(R.id.sb_download_progress);
        this.downloadProgress = (SeekBar) findViewById5;
	}

	/**
	 * i is the hash of the selected id: the item is selected when getId().hashCode() equals i. A
	 * null item leaves the recycled views as they were.
	 */
	public final void bind(AgeItem spiralItem, int i) {
		if (spiralItem != null) {
			// Exact, case-sensitive name match; every other item takes the remote-icon branch.
			if ("Gallery".equals(spiralItem.getName())) {
				this.iconView.setImageResource(R.drawable.ic_gallery);
				this.iconView.setBackground(ContextCompat.getDrawable(this.iconView.getContext(), R.drawable.bg_gallery_item));
				this.needBuyTip.setVisibility(View.GONE);
				this.selectView.setSelected(false);
				this.obscurationView.setVisibility(View.GONE);
				this.downloadProgress.setVisibility(View.GONE);
			} else {
				ImageView imageView = this.iconView;
				String invoke = spiralItem.getIconUrl();
                DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
				ImageLoader.loadIntoView(imageView, invoke, R.drawable.ic_placeholder, R.drawable.ic_placeholder, diskCacheStrategy, false, false, 96, null);
				this.iconView.setBackground(ContextCompat.getDrawable(this.iconView.getContext(), R.color.item_background));
				// Hidden first, because a recycled holder may still show the tip from a locked
				// item bound earlier.
				this.needBuyTip.setVisibility(View.GONE);
				if (!spiralItem.isUnlocked()) {
					this.needBuyTip.setVisibility(View.VISIBLE);
					// A locked item shows the premium tip for VIP users and the buy tip for
					// everyone else.
					this.needBuyTip.setImageResource(AppState.isVip() ? R.drawable.ic_premium_tip : R.drawable.ic_buy_tip);
				}
				int hashCode = spiralItem.getId().hashCode();
				imageView = this.selectView;
                imageView.setSelected(hashCode == i);
                // Overlay and progress are reset here and then turned back on only for items that
                // are still downloading.
                obscurationView.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.GONE);
                // A progress other than -1 means the item is still downloading
                if (spiralItem.getDownloadProgress() != -1) {
					// A downloading item never appears selected, even when its id hash matches i.
					this.selectView.setSelected(false);
					this.obscurationView.setVisibility(View.VISIBLE);
					this.downloadProgress.setVisibility(View.VISIBLE);
					this.downloadProgress.setProgress(spiralItem.getDownloadProgress());
				}
			}
		}
	}

}
