/*
 * Lists background pictures using the shared PuzzleRepository instance, which supplies the item
 * count and, by position, an id, a preview URL and the value of getOUrl. Each bind loads the
 * preview with Glide and looks up a stored Material by id. It shows the download flag unless that
 * material's file exists on disk. A tap hands the id, path, position, holder and material to the
 * listener; showDownloadProgress takes such a holder to show a progress bar over that row. The
 * selected index is kept here and only redrawn through notifyDataSetChanged.
 */
package app.studio.core.feature.puzzle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.widget.round.RoundLayout;

import com.bumptech.glide.Glide;

import app.store.data.local.db.material.Material;
import app.store.data.local.db.material.MaterialRepository;
import shared.common.core.util.DisplayUtils;
import app.common.core.util.ImageUtils;
import app.ui.home.main.common.DrawableRes2;
import app.ui.home.main.common.IdRes2;
import app.ui.home.main.common.LayoutIds;
import app.ui.home.main.common.FileUtils;
import app.main.core.feature.puzzle.data.PuzzleRepository;

// 背景图片适配器
public class BackgroundPicAdapter extends RecyclerView.Adapter<BackgroundPicAdapter.BackgroundPicViewHolder> {
    public Context context;
    /**
     * Fetched once in the constructor and read by adapter position. getItemCount reads its
     * getCount, so RecyclerView only shows changes in the repository after a notify call.
     */
    public final PuzzleRepository puzzleDataSource;
    public OnBackgroundPicSelectedListener listener;
    /**
     * -1 (NO_POSITION) means no row is highlighted.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public interface OnBackgroundPicSelectedListener {
        void onBackgroundPicSelected(String resId, String path, int position, BackgroundPicViewHolder backgroundPicViewHolder, Material material);
    }

    public static class BackgroundPicViewHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundView;
        public ImageView selectedView;
        public RoundLayout colorView;
        public SeekBar progressBar;

        public ImageView selectIcon;
        public View obscurationView;
        public ImageView downloadFlag;

        public BackgroundPicViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(IdRes2.iv_background);
            selectedView = itemView.findViewById(IdRes2.iv_selected);
            colorView = itemView.findViewById(IdRes2.rarl_color);
            progressBar = itemView.findViewById(IdRes2.support_skbar_progress);
            selectIcon = itemView.findViewById(IdRes2.img_select);
            obscurationView = itemView.findViewById(IdRes2.obscuration_view);
            downloadFlag = itemView.findViewById(IdRes2.img_download_flag);

        }
    }


    /**
     * Rebinds every row, which also resets each row's flag, overlay and progress bar from stored
     * data. A row showing download progress falls back to the flag or the downloaded look.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public BackgroundPicAdapter(Context context) {
        // Replaced by the parent's context in onCreateViewHolder; Glide and dpToPx use whichever
        // was set last.
        this.context = context;
        puzzleDataSource = PuzzleRepository.getInstance();
    }

    @NonNull
    @Override
    public BackgroundPicAdapter.BackgroundPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_puzzle_background_pic, parent, false);
        return new BackgroundPicAdapter.BackgroundPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundPicAdapter.BackgroundPicViewHolder holder, int position) {
        String resId = puzzleDataSource.getId(position);
        String previewUrl = puzzleDataSource.getPUrl(position);
        String path = puzzleDataSource.getOUrl(position);
        // The preview value goes through ImageUtils.resolveUrl before loading, and the placeholder
        // shows while the image loads.
        Glide.with(context)
                .load(ImageUtils.resolveUrl(previewUrl))
                .placeholder(DrawableRes2.a_logo_app_placeholder_icon)
                .into(holder.backgroundView);

        // Looked up on every bind and captured by the click lambda. The listener therefore gets
        // the material as it was at bind time, which may be null.
        Material material = MaterialRepository.INSTANCE.getMaterialByResId(context, resId);

        // 已下载的素材不显示下载标记
        if (material != null && FileUtils.fileExists(material.getFilePath())) {
            // A material record alone is not enough: its file must still exist, or the row counts
            // as not downloaded and shows the flag.
            if (selectedPosition == position) {
                // The selected and downloaded states hide the same three views. The highlight
                // itself is drawn by selectedView further down.
                showSelectedState(holder);
            } else {
                showDownloadedState(holder);
            }
        } else {
            showDownloadFlag(holder);
        }

        // 设置点击监听器
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The tap does not change selectedPosition here; the highlight only moves when
                // setSelectedPosition is called.
                listener.onBackgroundPicSelected(resId, path, position, holder, material);
            }
        });

        // 选中态处理
        if (selectedPosition == position) {
            holder.selectedView.setBackgroundResource(DrawableRes2.common_bac_selected_border);
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }

        // 间距处理
        if (position == 0) {
            applyMargins(holder, 16f, 4f);  // 首个item：左边距16dp
        } else {
            applyMargins(holder, 4f, 4f);   // 其他所有item：左右皆4dp
        }
    }

    /**
     * The cast only works when colorView has RecyclerView.LayoutParams; otherwise it throws
     * ClassCastException. Positions 0, 1 and 2 get 16/4, 4/4 and 4/4 dp. Both margins are
     * rewritten on each bind, so a recycled holder drops an earlier 16dp start.
     */
    public final void applyMargins(@NonNull BackgroundPicAdapter.BackgroundPicViewHolder holder, float start, float end) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.colorView.getLayoutParams();
        layoutParams.setMarginStart(DisplayUtils.dpToPx(context, start));
        layoutParams.setMarginEnd(DisplayUtils.dpToPx(context, end));
        holder.colorView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return puzzleDataSource.getCount();
    }

    public void setOnBackgroundPicSelectedListener(BackgroundPicAdapter.OnBackgroundPicSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public final void showSelectedState(BackgroundPicAdapter.BackgroundPicViewHolder holder) {
        holder.downloadFlag.setVisibility(View.GONE);
        holder.obscurationView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
    }

    public final void showDownloadedState(BackgroundPicAdapter.BackgroundPicViewHolder holder) {
        holder.downloadFlag.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.obscurationView.setVisibility(View.GONE);
    }

    public final void showDownloadFlag(BackgroundPicAdapter.BackgroundPicViewHolder holder) {
        holder.downloadFlag.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.obscurationView.setVisibility(View.GONE);
    }

    /**
     * Shows the bar and the overlay and hides the flag; SeekBar clamps progress to 0..max. This
     * state lasts only until the row is bound again, because every bind hides the bar.
     */
    public void showDownloadProgress(BackgroundPicAdapter.BackgroundPicViewHolder holder, int progress) {
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressBar.setProgress(progress);
        holder.obscurationView.setVisibility(View.VISIBLE);
        holder.downloadFlag.setVisibility(View.GONE);
    }
}
