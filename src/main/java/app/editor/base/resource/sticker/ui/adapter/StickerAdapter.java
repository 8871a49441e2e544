/*
 * Shows one tab's stickers in a RecyclerView and tracks their paging, download and selection
 * state. Pages come in through setTopicData or setStickerData, which append to dataList and use
 * loadedIds to skip repeats. loadNextPage and the notify methods drive the LoadListener callbacks.
 * A click goes through onItemClick to the ProcessCallback or to handleItemAction, which either
 * reports a downloaded sticker or starts a download. That download stays in stickerStates until
 * onStickerDownloaded or onStickerDownloadError removes it. StickerViewHolder draws each Sticker
 * from the flags passed to bind.
 */
package app.editor.base.resource.sticker.ui.adapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.liulishuo.filedownloader.BaseDownloadTask;
import app.framework.core.util.display.ScreenUtils;
import app.client.core.feature.UrlUtils;
import app.editor.base.resource.sticker.DownloadState;
import app.sticker.sdk.store.ie.DrawableIds;
import app.sticker.sdk.store.ie.LayoutIds;
import app.editor.base.resource.sticker.ViewIds;
import app.module.main.ui.store.listener.MaterialActionListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.module.main.ui.store.data.remote.material.MaterialEntry;
import app.studio.main.feature.premium.state.PremiumState;
import app.ui.editor.panel.sticker.callback.ProcessCallback;
import app.home.main.ui.unlock.store.UnlockedStickers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 每个页面中的sticker列表。
 */
public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tab identifier passed back to the listeners with every page request, download and selection.
     */
    public final int tabId;

    /**
     * Category name passed to the listeners together with tabId.
     */
    public final String classifyName;
    /**
     * When false, bind never shows the selected mark, even for the sticker whose id matches
     * selectedResourceId.
     */
    public final boolean selectable;

    /**
     * Holds the rows in display order; only Sticker entries are bound, and getItem returns an
     * empty string in place of any out-of-range row.
     */
    public final ArrayList<Object> dataList;
    /**
     * Maps sticker id to its in-flight download; a key being present is what marks a row as
     * downloading, so each id can have at most one running download.
     */
    public HashMap<String, DownloadState> stickerStates;


    /**
     * Number of the next page to request; 0 means the list is on its first load or refresh.
     */
    public int pageNumber;
    /**
     * Set by loadNextPage and cleared when data or a notify call arrives, so that only one page
     * request runs at a time.
     */
    public boolean isLoading;
    /**
     * When true, the next bind of position 1 clicks that row once, after which the flag is
     * cleared.
     */
    public boolean pendingScroll;
    /**
     * Ids already merged into dataList; setStickerData stores sticker ids here while setTopicData
     * stores topic ids as strings, and both use the same set.
     */
    public final HashSet<String> loadedIds;

    /**
     * Id compared with each downloaded sticker in bind to decide which row shows the selected
     * mark.
     */
    public String selectedResourceId;
    /**
     * Row index of the current selection, or -1 when nothing is selected.
     */
    public int selectedPosition;
    /**
     * When set, taps on locked paid stickers go to this callback instead of handleItemAction, and
     * bind is told an item callback exists.
     */
    public ProcessCallback processCallback;

    /**
     * Read only when a holder is created, so it must be set through setBackgroundColor before the
     * rows are first inflated.
     */
    public int backgroundColor;
    /**
     * Chooses fitCenter with a dark tiled backdrop over centerCrop when thumbnails are loaded.
     */
    public boolean fitCenter;

    public LoadListener stateListener;
    public MaterialActionListener selectListener;

    /**
     * Topic entries gathered only from first-page setTopicData calls; later pages are not added
     * here.
     */
    public ArrayList<MaterialEntry> topicList;

    public StickerAdapter(int tabId, String classifyName, boolean selectable) {
        this.tabId = tabId;
        this.classifyName = classifyName;
        this.selectable = selectable;
        this.dataList = new ArrayList<>();
        this.stickerStates = new HashMap<>();
        this.loadedIds = new HashSet<>();
        this.selectedResourceId = "-1";
        this.selectedPosition = -1;
        this.topicList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.view_resource_item_icon_layout_v2, parent, false);
        // The color is captured per holder, so changing backgroundColor later affects only holders
        // created afterwards.
        int color = this.backgroundColor;
        return new StickerViewHolder(view, color);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StickerViewHolder) {
            // getItem gives an empty string for an invalid position, so the Sticker check below
            // skips such rows.
            Object itemData = this.getItem(position);
            if (itemData instanceof Sticker) {
                holder.itemView.setOnClickListener(v -> onItemClick(this, itemData, position, v));

                int progress = 0;
                // Presence in stickerStates, not the stored progress, decides whether the row
                // shows a progress bar; progress stays 0 when the key is missing.
                boolean isValid = this.stickerStates.containsKey(((Sticker) itemData).getId());
                if (isValid) {
                    DownloadState state = this.stickerStates.get(((Sticker) itemData).getId());

                    progress = state.getProgress();
                }
                ((StickerViewHolder) holder).bind(
                        this.processCallback != null,
                        (Sticker) itemData,
                        isValid,
                        progress,
                        this.selectedResourceId,
                        this.selectable,
                        this.fitCenter);

                // The click is posted so it runs after the row has been laid out; clearing the
                // flag right away keeps it to a single click.
                if (this.pendingScroll && position == 1) {
                    holder.itemView.post(() -> StickerAdapter.performClick(holder));

                    this.pendingScroll = false;
                }
            }
        }
    }

    public static final void performClick(RecyclerView.ViewHolder holder) {
        holder.itemView.performClick();
    }

    /**
     * Always reports the tap to selectListener first, then decides where the action goes. For
     * example, a sticker with price 3 that is not unlocked goes to processCallback if one is set;
     * a free sticker always goes to handleItemAction.
     */
    public static final void onItemClick(StickerAdapter instance, Object itemData, int position, View it) {
        if (instance.selectListener != null) {
            instance.selectListener.onAssetClick(((Sticker) itemData).getId(), instance.getClassifyName());
        }

        Sticker stickerInfo = ((Sticker) itemData);
        // Paid stickers that are still locked go through the process callback when one is set
        if (stickerInfo.getPrice() > 0 && !UnlockedStickers.isUnlocked(stickerInfo.getId())) {
            if (instance.processCallback == null) {
                instance.handleItemAction(position, instance.getTabId(), instance.getClassifyName(), stickerInfo);
            } else {
                instance.processCallback.onProcessed(position, instance.getTabId(), instance.getClassifyName(), stickerInfo);
            }
        } else {
            instance.handleItemAction(position, instance.getTabId(), instance.getClassifyName(), stickerInfo);
        }
    }

    @NotNull
    public final String getClassifyName() {
        return this.classifyName;
    }

    /**
     * On page 0 this clears the rows and dedup ids, and appends each new topic's stickers as a
     * block. A topic whose id is already in loadedIds is skipped along with all its stickers.
     */
    public final void setTopicData(@NotNull List<MaterialEntry> topicData, boolean isClean) {
        Intrinsics.checkNotNullParameter(topicData, "topicData");

        if (this.pageNumber == 0) {
            this.dataList.clear();
            this.loadedIds.clear();
            // With isClean true the page counter stays at 0 and isLoading is not reset, so the
            // next call also clears the list; with false the first page counts as loaded.
            if (!isClean) {
                LoadListener stateChanged = this.stateListener;
                if (stateChanged != null) {
                    stateChanged.onRefreshStart();
                }
                ++this.pageNumber;
                this.isLoading = false;
            }
            this.topicList.addAll(topicData);
        } else {
            ++this.pageNumber;
            this.isLoading = false;
        }

        // Topic ids are compared as strings because loadedIds stores strings.
        for (MaterialEntry data : topicData) {
            if (!this.loadedIds.contains(String.valueOf(data.getId()))) {
                this.loadedIds.add(String.valueOf(data.getId()));
                this.dataList.addAll(data.getStickers());
            }
        }

        // The whole list is refreshed because rows may have been cleared as well as appended.
        this.notifyDataSetChanged();
    }


    /**
     * Works like setTopicData but takes stickers directly, dedups by sticker id and does not touch
     * topicList. For example, receiving ids a, b, a adds only two rows.
     */
    public final void setStickerData(@NotNull List<? extends Sticker> wordData, boolean isClean) {
        Intrinsics.checkNotNullParameter(wordData, "wordData");

        if (this.pageNumber == 0) {
            this.dataList.clear();
            this.loadedIds.clear();
            if (!isClean) {
                LoadListener stateChanged = this.stateListener;
                if (stateChanged != null) {
                    stateChanged.onRefreshStart();
                }
                ++this.pageNumber;
                this.isLoading = false;
            }
        } else {
            ++this.pageNumber;
            this.isLoading = false;
        }

        for (Sticker data : wordData) {
            if (!this.loadedIds.contains(data.getId())) {
                this.loadedIds.add(data.getId());
                this.dataList.add(data);
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * Reports the result of a load without adding data. A non-empty list on page 0 reports refresh
     * success, a non-empty list on a later page reports onLoadMoreFailed, and an empty list
     * reports onRefreshFailed.
     */
    public final void notifyDataFinish() {
        this.isLoading = false;
        if (getItemCount() > 0) {
            if (this.pageNumber == 0) {
                LoadListener stateChanged = this.stateListener;
                if (stateChanged != null) {
                    stateChanged.onRefreshSuccess();
                }
            } else {
                LoadListener stateChanged = this.stateListener;
                if (stateChanged != null) {
                    stateChanged.onLoadMoreFailed();
                }
            }
        } else {
            LoadListener stateChanged = this.stateListener;
            if (stateChanged != null) {
                stateChanged.onRefreshFailed();
            }
        }
    }

    /**
     * Ends a load-more: reports done when any rows exist and empty otherwise, whatever the page
     * number.
     */
    public final void notifyLoadMoreDone() {
        this.isLoading = false;
        if (this.getItemCount() > 0) {
            LoadListener stateChanged = this.stateListener;
            if (stateChanged != null) {
                stateChanged.onLoadMoreDone();
            }
        } else {
            LoadListener stateChanged = this.stateListener;
            if (stateChanged != null) {
                stateChanged.onLoadMoreEmpty();
            }
        }
    }

    /**
     * Clears the loading flag and reports refresh success or refresh empty, depending only on
     * whether any rows exist.
     */
    public final void notifyReset() {
        this.isLoading = false;
        if (this.getItemCount() > 0) {
            LoadListener stateChanged = this.stateListener;
            if (stateChanged != null) {
                stateChanged.onRefreshSuccess();
            }
        } else {
            LoadListener stateChanged = this.stateListener;
            if (stateChanged != null) {
                stateChanged.onRefreshEmpty();
            }
        }
    }

    /**
     * Does nothing if this sticker id is already downloading, so repeated taps do not start a
     * second download. The state starts at progress 0, and the row is redrawn so it switches to
     * the progress bar.
     */
    public final void startDownload(int item, Sticker stickerInfo) {
        if (!this.stickerStates.containsKey(stickerInfo.getId())) {
            this.stickerStates.put(stickerInfo.getId(), new DownloadState(item, stickerInfo, 0));
            MaterialActionListener selectListener = this.selectListener;
            if (selectListener != null) {
                selectListener.onDownloadAndApply(this.tabId, this.classifyName, stickerInfo);
            }

            this.notifyItemChanged(item);
        }
    }

    /**
     * Ignores ids with no tracked download. Otherwise it marks the shared Sticker object
     * downloaded with its local path, stops tracking it and redraws its row so it leaves the
     * progress state.
     */
    public final void onStickerDownloaded(@NotNull String stickerId, @NotNull String path) {
        Intrinsics.checkNotNullParameter(stickerId, "stickerId");
        Intrinsics.checkNotNullParameter(path, "path");
        if (!this.stickerStates.containsKey(stickerId)) {
            return;
        }

        DownloadState state = this.stickerStates.get(stickerId);

        if (state != null) {
            state.getSticker().setLocalPath(path);
            state.getSticker().setDownloaded(true);
            this.stickerStates.remove(stickerId);
            this.notifyItemChanged(state.getPosition());
        }
    }

    /**
     * Drops the tracked download for this id, so the next bind of its row shows the download icon
     * again instead of progress.
     */
    public final void onStickerDownloadError(@NotNull String stickerId, @NotNull BaseDownloadTask errorInfo) {
        Intrinsics.checkNotNullParameter(stickerId, "stickerId");
        Intrinsics.checkNotNullParameter(errorInfo, "errorInfo");
        if (!this.stickerStates.containsKey(stickerId)) {
            return;
        }

        DownloadState state = this.stickerStates.get(stickerId);

        if (state != null) {
            this.notifyItemChanged(state.getPosition());
            this.stickerStates.remove(stickerId);
        }
    }

    /**
     * Stores the new progress and redraws the row at the position recorded when the download
     * started; unknown ids are ignored.
     */
    public final void updateProgress(@NotNull String stickerId, int progress) {
        Intrinsics.checkNotNullParameter(stickerId, "stickerId");
        if (!this.stickerStates.containsKey(stickerId)) {
            return;
        }

        DownloadState state = this.stickerStates.get(stickerId);

        if (state != null) {
            state.setProgress(progress);
            this.notifyItemChanged(state.getPosition());
        }
    }

    /**
     * Does nothing when no row is selected. Otherwise the given id replaces selectedResourceId
     * before the old row is redrawn, so that row drops its mark unless the id still matches it.
     */
    public final void clearSelectedPosition(@NotNull String resourceId) {
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        if (this.selectedPosition == -1) {
            return;
        }

        this.selectedResourceId = resourceId;
        this.notifyItemChanged(this.selectedPosition);
        this.selectedPosition = -1;
    }

    public final boolean isOutOfRange(int position) {
        return position < 0 || position >= this.dataList.size();
    }

    public final void checkSource(String from) {

    }

    /**
     * Returns an empty string instead of throwing for positions outside dataList.
     */
    public final Object getItem(int position) {
        return this.isOutOfRange(position) ? "" : this.dataList.get(position);
    }

    /**
     * Sets the selected id. If it matches the pending sticker held by StickerSelectionHolder, it
     * also copies that sticker's download state onto the list item and clears the pending sticker.
     */
    public final void selectResource(@NotNull String resourceId) {
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        this.selectedResourceId = resourceId;
        Sticker selected = StickerSelectionHolder.INSTANCE.getPendingSticker();
        if (selected != null && Intrinsics.areEqual(resourceId, selected.getId())) {
            ArrayList<Object> matches = new ArrayList<>();
            int index = 0;

            // Scans every row, so selectedPosition ends at the last matching index when a sticker
            // id appears more than once.
            for (Object item : this.dataList) {
                boolean matched = false;

                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                if ((item instanceof Sticker) && Intrinsics.areEqual(((Sticker) item).getId(), resourceId)) {
                    this.selectedPosition = index;
                    matched = true;
                }

                if (matched) {
                    matches.add(item);
                }
                index = nextIndex;
            }

            // Copy the download state of the pending sticker onto the matching list item
            if (!matches.isEmpty()) {
                Object lastMatch = CollectionsKt.lastOrNull(matches);
                if (lastMatch instanceof Sticker) {
                    Sticker last = (Sticker) CollectionsKt.lastOrNull(matches);

                    last.setLocalPath(selected.getLocalPath());
                    last.setDownloaded(selected.isDownloaded());
                    // The pending sticker is cleared only after a matching row received its state,
                    // so it is kept when no row matches.
                    StickerSelectionHolder.INSTANCE.setPendingSticker(null);
                }
            }
        }

        // Every row is redrawn because the previous selection's row is not tracked separately.
        this.notifyItemRangeChanged(0, this.getItemCount());
    }

    public final int getTabId() {
        return this.tabId;
    }

    public final void setStateListener(@Nullable LoadListener listener) {
        this.stateListener = listener;
    }

    public final void setSelectListener(@Nullable MaterialActionListener listener) {
        this.selectListener = listener;
    }

    /**
     * A null item becomes -1 and a null sticker is rejected, so nothing happens for either. A
     * downloaded sticker is reported through onStickerList, which requires tabId and type to be
     * non-null; any other sticker starts a download.
     */
    public final void handleItemAction(Integer item, Integer tabId, String type, Sticker data) {
        int position = item == null ? -1 : item;
        if (position >= 0 && data != null) {
            // The position is recorded before the branch, so a sticker still downloading also
            // becomes the selected row.
            this.selectedPosition = position;
            if (data.isDownloaded()) {
                if (this.selectListener != null) {
                    Intrinsics.checkNotNull(tabId);
                    Intrinsics.checkNotNull(type);
                    this.selectListener.onStickerList(tabId, type, data);
                }
            } else {
                this.startDownload(position, data);
            }
        }
    }

    public final void setItemClickListener(ProcessCallback callback) {
        this.processCallback = callback;
    }

    /**
     * Color.parseColor throws on an unparseable string; in that case a fixed default color is
     * stored instead.
     */
    public final void setBackgroundColor(@NotNull String color) {
        Intrinsics.checkNotNullParameter(color, "color");
        try {
            this.backgroundColor = Color.parseColor(color);
        } catch (Exception ex) {
            this.backgroundColor = Color.parseColor("#FFECECEC");
        }
    }

    /**
     * Returns at once while a request is running. Otherwise it reports onLoadStart only for the
     * first page, sets the loading flag and asks selectListener for page pageNumber.
     */
    public final void loadNextPage() {
        if (this.isLoading) {
            return;
        }

        if (this.pageNumber == 0) {
            LoadListener stateChanged = this.stateListener;
            if (stateChanged != null) {
                stateChanged.onLoadStart();
            }
        }

        this.isLoading = true;
        if (this.selectListener != null) {
            this.selectListener.onLoadPage(this.tabId, pageNumber);
        }
    }

    /**
     * Callbacks for the list's loading states, fired by loadNextPage, setTopicData, setStickerData
     * and the three notify methods.
     */
    public interface LoadListener {
        void onLoadStart();

        void onRefreshStart();

        void onRefreshSuccess();

        void onRefreshFailed();

        void onRefreshEmpty();

        void onLoadMoreDone();

        void onLoadMoreFailed();

        void onLoadMoreEmpty();
    }

    /**
     * Row view with the thumbnail, download flag, progress bar, selected mark, dimming overlay,
     * price badge and unlock view.
     */
    public static final class StickerViewHolder extends RecyclerView.ViewHolder {

        public final ImageView itemIcon;
        public final ImageView downloadFlag;
        public final SeekBar progressBar;
        public final ImageView selectIcon;
        public final View obscurationView;
        public final ImageView needBuyTipView;
        public final View unlockView;

        /**
         * Looks up each child view and fails fast if any is missing, then sizes the container as a
         * square of getItemSize and paints the icon background.
         */
        public StickerViewHolder(@NotNull View itemView, int backgroundColor) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            itemIcon = itemView.findViewById(ViewIds.img_item_icon);
            Intrinsics.checkNotNullExpressionValue(itemIcon, "itemView.findViewById(R.id.img_item_icon)");
            downloadFlag = itemView.findViewById(ViewIds.img_download_flag);
            Intrinsics.checkNotNullExpressionValue(downloadFlag, "itemView.findViewById(R.id.img_download_flag)");
            progressBar = itemView.findViewById(ViewIds.support_skbar_progress);
            Intrinsics.checkNotNullExpressionValue(progressBar, "itemView.findViewById(R.id.support_skbar_progress)");
            selectIcon = itemView.findViewById(ViewIds.img_select);
            Intrinsics.checkNotNullExpressionValue(selectIcon, "itemView.findViewById(R.id.img_select)");
            obscurationView = itemView.findViewById(ViewIds.obscuration_view);
            Intrinsics.checkNotNullExpressionValue(obscurationView, "itemView.findViewById(R.id.obscuration_view)");
            needBuyTipView = itemView.findViewById(ViewIds.iv_need_buy_tip);
            Intrinsics.checkNotNullExpressionValue(needBuyTipView, "itemView.findViewById(R.id.iv_need_buy_tip)");
            unlockView = itemView.findViewById(ViewIds.ll_unlock);
            Intrinsics.checkNotNullExpressionValue(unlockView, "itemView.findViewById(R.id.ll_unlock)");

            RelativeLayout rlContainer = (RelativeLayout) itemView.findViewById(ViewIds.rl_container);
            rlContainer.getLayoutParams().width = this.getItemSize();
            rlContainer.getLayoutParams().height = this.getItemSize();
            this.itemIcon.setBackgroundColor(backgroundColor);
        }

        // Four items per row across the screen width minus 20dp
        public final int getItemSize() {
            Context context = this.itemView.getContext();
            // For example, with a 1080px wide screen where 20dp is 60px, each item is (1080 - 60)
            // / 4 = 255px.
            return (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20f)) / 4;
        }

        /**
         * Picks exactly one of four states. A downloaded sticker shows the selected mark when
         * selectable and its id matches, and idle otherwise. A sticker not yet downloaded shows
         * the progress bar when it is tracked as downloading, and the download icon otherwise.
         */
        public final void bind(
                boolean hasItemCallback,
                @NotNull Sticker stickerInfo,
                boolean isDownloading,
                int progress,
                @NotNull String selectedResourceId,
                boolean selectable,
                boolean fitCenter) {
            Intrinsics.checkNotNullParameter(stickerInfo, "stickerInfo");
            Intrinsics.checkNotNullParameter(selectedResourceId, "userResourceId");

            if (stickerInfo.isDownloaded()) {
                if (selectable && (Intrinsics.areEqual(selectedResourceId, stickerInfo.getId()))) {
                    this.showSelected();
                } else {
                    this.showIdle();
                }
            } else {
                if (isDownloading) {
                    this.showProgress(progress);
                } else {
                    this.showDownloadIcon();
                }
            }

            // With fitCenter the whole thumbnail stays visible over a tiled backdrop; centerCrop
            // instead fills the square and may cut the edges.
            if (fitCenter) {
                this.itemIcon.setBackgroundResource(DrawableIds.common_dark_repeat);
                (Glide.with(this.itemIcon.getContext()).load(UrlUtils.resolveImageUrl(stickerInfo.getThumbnailUrl())).fitCenter()).into(this.itemIcon);
            } else {
                (Glide.with(this.itemIcon.getContext()).load(UrlUtils.resolveImageUrl(stickerInfo.getThumbnailUrl())).centerCrop()).into(this.itemIcon);
            }

            // Any positive price shows the badge; its icon depends on the global PremiumState
            // rather than on this sticker's own unlock status.
            if (stickerInfo.getPrice() > 0) {
                this.needBuyTipView.setVisibility(View.VISIBLE);
                this.needBuyTipView.setImageResource(PremiumState.isUnlocked() ? DrawableIds.icon_vip : DrawableIds.icon_try);
            } else {
                this.needBuyTipView.setVisibility(View.GONE);
            }

            if (!(hasItemCallback && stickerInfo.getPrice() > 0 && !UnlockedStickers.isUnlocked(stickerInfo.getId()))) {
                this.unlockView.setVisibility(View.GONE);
            } else {
                this.unlockView.setVisibility(View.GONE);
            }

        }

        /**
         * Plain downloaded state: no flag, no progress, no overlay and no selected mark.
         */
        public final void showIdle() {
            this.downloadFlag.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            this.selectIcon.setSelected(false);
            this.obscurationView.setVisibility(View.GONE);
        }

        /**
         * Dims the thumbnail with the overlay and shows the bar at the given progress.
         */
        public final void showProgress(int progress) {
            this.downloadFlag.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.setProgress(progress);
            this.selectIcon.setSelected(false);
            this.obscurationView.setVisibility(View.VISIBLE);
        }

        /**
         * Shows only the download flag, for stickers that have no local file and no running
         * download.
         */
        public final void showDownloadIcon() {
            this.downloadFlag.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.selectIcon.setSelected(false);
            this.obscurationView.setVisibility(View.GONE);
        }

        /**
         * Shows the selected mark through the icon's selected state, with every other indicator
         * hidden.
         */
        public final void showSelected() {
            this.downloadFlag.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            this.selectIcon.setSelected(true);
            this.obscurationView.setVisibility(View.GONE);
        }
    }
}
