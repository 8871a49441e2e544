/*
 * A horizontal filter picker: a row of group tabs in a HorizontalScrollView above a RecyclerView
 * of filters, kept in step in both directions. loadFilters fetches grouped filters in the
 * background, merging local filters first for type 16, then populateFilters on the UI thread
 * builds one tab per group and a flat wrapped list for the adapter. Scrolling the list highlights
 * and scrolls the tab of the first visible item's group, and tapping a tab scrolls the list to
 * that group's first item. scrollSyncEnabled stops the two from driving each other during that
 * scroll. Choosing a filter either reports it straight to filterListener, or downloads and
 * extracts it first and reports it only if it is still selected and the view is visible.
 */
package renriria;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.bramerel.edit.free.widget.CustomLayoutManager;
import com.solvidor.xprojects.R;

import lib.common.io.util.FileRemover;

import app.common.base.util.AppToastHelper;
import shared.common.core.util.DisplayUtils;
import base.app.core.common.stats.ParamEventSender;
import soldenor.oflfjased.deassof.mimerel.sa.filter.FilterAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import app.sdk.media.filter.core.entity.FilterWrapper;
import app.home.ui.mine.base.util.SpaceItemDecoration;
import app.editor.core.media.effect.filter.FilterDownloadCallback;
import app.media.image.effect.render.filter.FilterGroup;
import app.media.image.effect.render.filter.FilterInfo;
import app.editor.core.media.effect.filter.FilterManager;
import app.sdk.media.filter.core.api.FilterEngine;
import app.sdk.media.filter.core.api.ResultListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FilterBarView extends LinearLayout implements ResultListener<FilterInfo>, FilterEngine<FilterInfo>, View.OnClickListener {
    /**
     * Index of the tab last synced with the list. It is compared with the group of the first
     * visible item so that the tab strip is scrolled only when the group actually changes.
     */
    public int currentGroupIndex = 0;
    /**
     * Static, so setFilterType changes it for every instance. The value 16 selects the camera
     * grouping in populateFilters and the local-filter merge in loadFilters.
     */
    public static int filterType = 1;
    public ResultListener filterListener;
    public FilterEngine payAdvanceListener;
    public ExceptionLayout stateView;
    /**
     * Holds the item last handed to payAdvanceListener in onPayAdvance.
     */
    public FilterInfo pendingItem;
    /**
     * filterId of the last chosen filter, or 0 after closeFilter. The download callback compares
     * against it to decide whether a finished download is still the wanted filter.
     */
    public int selectedId;
    public Map<String,List<FilterInfo>> filterGroups;
    public FilterAdapter adapter = null;
    public RecyclerView recyclerView;
    /**
     * Flat list in adapter order, built group by group in filterNames order; the scroll listener
     * indexes it by adapter position. It is null until populateFilters runs.
     */
    public List<FilterWrapper> items = null;
    public Mode mode = Mode.EDIT;
    public LinearLayout tabContainer;
    public HorizontalScrollView scrollView;
    /**
     * Cleared by a tab tap so that the list scroll the tap starts does not move the tab highlight.
     * Set again when the user drags or when scrolling goes idle.
     */
    public boolean scrollSyncEnabled = true;

    /**
     * Group order used to build the tabs; a group in it that has no entry in the map gets no tab.
     */
    public List<String> filterNames;


    public FilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Highlights the tab at groupIndex and scrolls the tab strip so that this tab sits at the left
     * edge. The offset is the sum of the widths of the tabs before it: widths 120, 90 and 100 with
     * groupIndex 2 give scrollTo(210). Indexes outside the tab range are ignored.
     */
    private void setGroupScrollToPosition(int groupIndex) {
        if (groupIndex < 0 || tabContainer == null || tabContainer.getChildCount() <= groupIndex) {
            return;
        }
        String tag = tabContainer.getChildAt(groupIndex).getTag().toString();
        highlightFilter(tag);
        int offset = 0;
        for (int i = 0; i < groupIndex; i++) {
            View child = tabContainer.getChildAt(i);
            offset += child.getWidth();
        }
        scrollView.scrollTo(offset, 0);
    }


    /**
     * Resets the download flags of every item except one that is marked downloaded, has progress
     * strictly between 0 and 100, and also has a file path or a cached filter. For example,
     * downloaded with progress 100 is reset to false and 0, and so is progress 0.
     */
    public void clearStaleDownloads() {
        if (filterGroups == null) return;

        for (String key : filterGroups.keySet()) {
            List<FilterInfo> group = filterGroups.get(key);
            if (group == null || group.size() == 0) continue;

            for (FilterInfo item : group) {
                if (item == null) continue;
                boolean shouldReset = true;

                if (item.downloaded) {
                    int progress = item.downloadProgress;
                    if (progress > 0 && progress < 100) {
                        boolean hasFilePath = !TextUtils.isEmpty(item.filePath);

                        // a download that is still running keeps its state
                        if (hasFilePath || FilterManager.INSTANCE.getCachedFilter(item) != null) {
                            shouldReset = false;
                        }
                    }
                }

                if (shouldReset) {
                    item.downloaded = false;
                    item.downloadProgress = 0;
                }
            }
        }
    }


    /**
     * Clears the download state of the filter, drops it from FilterManager and refreshes the list.
     * The toast is shown even when the id is unknown. Both failure callbacks of a download end
     * here.
     */
    public final void resetItem(int filterId) {
        FilterInfo item = FilterManager.INSTANCE.getFilterById(filterId);
        if (item != null) {
            item.downloadProgress = 0;
            item.downloaded = false;
            FilterManager.INSTANCE.removeFilterById(filterId);
            if (adapter != null) adapter.notifyItemsUpdated();
        }
        AppToastHelper.showToast(getContext(),getContext().getString(R.string.ame));
    }


    /**
     * Without a payAdvanceListener the item is treated as a normal selection through onResult.
     * Otherwise it is stored in pendingItem and forwarded unchanged.
     */
    @Override
    public void onPayAdvance(int flag, FilterInfo item) {
        if (this.payAdvanceListener == null) {
            onResult(flag, item);
        } else {
            this.pendingItem = item;
            this.payAdvanceListener.onPayAdvance(flag, item);
        }
    }


    /**
     * Returns the pixel distance to pass to smoothScrollBy so that entry index lands one slot from
     * the left edge: (index - 1) slots minus the current scroll offset. For example, at 136 px per
     * slot, index 5 and a current offset of 300 give 4*136 - 300 = 244. Index 0 gives minus one
     * slot minus the offset.
     */
    public final int calculateScrollOffsetFor(int index){
        // each list entry is 68dp wide
        return (int) ((float) (index - 1) * DisplayUtils.dpToPx(getContext(),68.0f)) - this.recyclerView.computeHorizontalScrollOffset();
    }



    /**
     * The offset is computed inside the runnable, after 100 ms, so it uses the scroll offset at
     * that moment rather than at the time of the call.
     */
    public final void scrollToFilter(String groupName) {
        postDelayed(() -> {
            int  i = calculateScrollOffsetFor(indexOfFilter(groupName));
            this.recyclerView.smoothScrollBy(i, 0);
        }, 100);
    }


    /**
     * Returns the position of the first item whose group matches. A null list, an empty name or no
     * match gives 0, which scrolls to the start.
     */
    public int indexOfFilter(String groupName) {
        int i = 0;
        if (this.items != null && !TextUtils.isEmpty(groupName)) {
            while (i < this.items.size()) {
                if (groupName.equals(this.items.get(i).filterInfo.groupName)) {
                    return i;
                }
                i++;
            }
        }
        return 0;
    }

    /**
     * Bolds and colours the matching tab and resets every other text tab. The "Original" tab is an
     * ImageView and is skipped before the TextView cast. When groupName itself is "Original" no
     * tab is touched. Every tab must carry a tag, and groupName must not be null.
     */
    public final void highlightFilter(String groupName) {
        TextView tv;
        String tempGroupName;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            if(!groupName.equals("Original")) {
                tempGroupName = tabContainer.getChildAt(i).getTag().toString();
                if (tempGroupName.equals("Original")) {
                    continue;
                }
                tv = (TextView) tabContainer.getChildAt(i);
                if (tempGroupName.equals(groupName)) {
                    tv.setTextColor(getResources().getColor(R.color.gp));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.h0));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

    /**
     * Rebuilds the tabs and items from the grouped map and hands the items to the adapter. For
     * type 16 the tab order is "Original" followed by the camera classify names from
     * FilterManager; otherwise it is the map's key order.
     */
    public final void populateFilters(@NonNull Map<String,List<FilterInfo>> filterGroups){
        this.filterGroups = filterGroups;
        items = new ArrayList<>();
        TextView tv;
        tabContainer.removeAllViews();
        filterNames = new ArrayList<>();
        if (filterType == 16) {
            FilterManager filterRepository = FilterManager.INSTANCE;
            Collection<FilterGroup> values = filterRepository.getCameraClassifies().values();
            filterNames.add("Original");
            for (FilterGroup filterGroup : values) {
                filterNames.add(filterGroup.getName());
            }
        } else {
            for (String key : filterGroups.keySet()) {
                filterNames.add(key);
            }
        }
        for (String groupName : filterNames) {
            List<FilterInfo> filterInfos = filterGroups.get(groupName);
            // Groups listed but missing from the map get neither items nor a tab, so tab indexes
            // count only the groups that are shown.
            if (filterInfos == null) {
                continue;
            }
            for (FilterInfo item : filterInfos) {
                items.add(new FilterWrapper(item));
            }
            // Reset on every shown group, so it ends at 0 whenever at least one group exists,
            // matching the scroll back to position 0 below.
            currentGroupIndex = 0;
            // The "Original" group gets an icon tab instead of a text tab. highlightFilter and
            // onClick treat it specially by its tag.
            if("Original".equals(groupName)){
                ImageView imgView = new ImageView(getContext());
                imgView.setClickable(true);
                imgView.setOnClickListener(this);
                imgView.setTag(groupName);
                imgView.setImageResource(R.drawable.ad5);
                tabContainer.addView(imgView);
                continue;
            }
            tv = new TextView(getContext());
            tv.setText(groupName);
            tv.setClickable(true);
            tv.setOnClickListener(this);
            tv.setTag(groupName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            tv.getPaint();
            tv.setPadding(DisplayUtils.dpToPx(getContext(), 12), 0, DisplayUtils.dpToPx(getContext(), 12), 0);
            tabContainer.addView(tv);
        }
        highlightFilter("Original");
        // The adapter receives the same list that the scroll listener indexes by position, which
        // keeps positions and items aligned.
        adapter.setItems(items);
        recyclerView.scrollToPosition(0);
    }

    /**
     * Index into tabContainer, matched by tab tag. Null or unknown groups give 0.
     */
    public final int getGroupIndexOf(FilterWrapper listItem) {
        if (listItem == null) return 0;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            if (tabContainer.getChildAt(i).getTag().toString().equals(listItem.filterInfo.groupName)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Shows LOADING and fetches on a background thread, then sets EMPTY, DATA (and populates) or
     * ERROR on the UI thread. The filterType value read here is the static value at the moment the
     * task runs.
     */
    public void loadFilters(@NonNull ExceptionLayout loadingView){
        this.stateView = loadingView;
        this.recyclerView.setBackgroundColor(getResources().getColor(R.color.sm));
        loadingView.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        Task.<Map<String, List<FilterInfo>>>callInBackground(() -> {
            try {
                FilterManager repo = FilterManager.INSTANCE;
                Map<String, List<FilterInfo>> filterGroups = repo.getOrLoadFilters(filterType);
                // Types other than 16 use the repository map as it is.
                if (filterType != 16) {
                    return filterGroups;
                }
                Map<String, List<FilterInfo>> localFilters = repo.getLocalFilterMap();
                // A LinkedHashMap keeps the repository's key order. In each group, non-empty local
                // filters come before the repository filters. Keys that exist only in the local
                // map are dropped.
                Map<String, List<FilterInfo>> mergedMap = new LinkedHashMap<>();
                for (String key : filterGroups.keySet()) {
                    if (localFilters.containsKey(key)) {
                        List<FilterInfo> localList = localFilters.get(key);
                        if (localList != null && localList.size() > 0) {
                            List<FilterInfo> mergedList = new ArrayList<>();
                            mergedList.addAll(localList);
                            mergedList.addAll(filterGroups.get(key));
                            mergedMap.put(key, mergedList);
                        } else {
                            mergedMap.put(key, filterGroups.get(key));
                        }
                    } else {
                        mergedMap.put(key, filterGroups.get(key));
                    }
                }

                return mergedMap;
            }catch (Exception e){
                // Any exception in the fetch becomes an empty map, so it shows EMPTY rather than
                // ERROR.
                return new HashMap<>();
            }

        }).continueWith(task -> {
            // The continuation runs on Task.UI_THREAD_EXECUTOR, so the state changes and
            // populateFilters touch views on the UI thread.
            if (!task.isFaulted()) {
                if (task.getResult().isEmpty()) {
                    loadingView.setLayoutState(ExceptionLayout.LayoutState.EMPTY);
                } else {
                    loadingView.setLayoutState(ExceptionLayout.LayoutState.DATA);
                    populateFilters(task.getResult());
                }
            } else {
                loadingView.setLayoutState(ExceptionLayout.LayoutState.ERROR);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }



    /**
     * Handles tab taps. It stops tab sync, highlights the tab and scrolls the list to the group's
     * first item; the "Original" tab also clears the current selection.
     */
    @Override
    public void onClick(View view) {
        scrollSyncEnabled = false;
        String tag = view.getTag().toString();
        highlightFilter(tag);
        scrollToFilter(tag);
        if(tag.equals("Original")){
            closeFilter();
        }
    }

    /**
     * Forwards progress to filterListener when one is set.
     */
    @Override
    public void onProgressChanged(int progress) {
        if (this.filterListener != null) {
            this.filterListener.onProgressChanged(progress);
        }
    }

    /**
     * Called from the constructor after field initializers have run, so the adapter starts with
     * Mode.EDIT. The adapter gets this view both as its result listener and as its pay engine.
     */
    public final void initViews(Context context) {
        inflate(context, R.layout.a6p, this);
        this.recyclerView = (RecyclerView) findViewById(R.id.qe);
        this.scrollView = findViewById(R.id.aru);
        this.tabContainer = findViewById(R.id.u4);
        CustomLayoutManager layoutManager = new CustomLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new FilterAdapter(this, this);
        this.adapter.setFilterMode(this.mode);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(getContext(),12.0f)));
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Sync is switched back on when the user starts dragging or scrolling stops, so
                // only the programmatic scroll after a tab tap skips tab sync.
                if(newState==RecyclerView.SCROLL_STATE_DRAGGING||newState==RecyclerView.SCROLL_STATE_IDLE){
                    scrollSyncEnabled = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // Tab sync runs only when the layout manager is a LinearLayoutManager.
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    int firstVisiblePosition = llm.findFirstVisibleItemPosition();
                    // A negative position, such as with an empty list, ends the sync here before
                    // items is indexed.
                    if (firstVisiblePosition < 0) return;
                    FilterWrapper listItem = items.get(firstVisiblePosition);
                    int newGroupIndex = getGroupIndexOf(listItem);
                    if (currentGroupIndex != newGroupIndex) {
                        if(scrollSyncEnabled){
                            setGroupScrollToPosition(newGroupIndex);
                            currentGroupIndex = newGroupIndex;
                        }
                    }
                }
            }
        });
    }

    public void setFilterClickListener(ResultListener listener) {
        this.filterListener = listener;
    }


    /**
     * After 200 ms, selects the filter in the adapter, scrolls the list to it and, if sync is
     * enabled, moves the tab strip to its group. The range check keeps items.get from being called
     * with an index outside the list.
     */
    public void setFilterSelected(final int filterId) {
        this.recyclerView.postDelayed( ()->{
            if (FilterBarView.this.recyclerView == null || items == null) return;

            final int index = adapter.selectFilterById(filterId);
            int offset = calculateScrollOffsetFor(index);
            recyclerView.smoothScrollBy(offset,0);

            if (index >= 0 && index < items.size()) {
                FilterWrapper listItem = items.get(index);
                int newGroupIndex = getGroupIndexOf(listItem);

                if (currentGroupIndex != newGroupIndex ) {
                    if(scrollSyncEnabled) {
                        // Scroll horizontal tab entry
                        setGroupScrollToPosition(newGroupIndex);
                        currentGroupIndex = newGroupIndex;
                    }
                }
            }
        },200);
    }

        /**
         * Writes the static field, so it applies to every instance and must be set before
         * loadFilters for that load to use it.
         */
        public void setFilterType(int filterType) {
        FilterBarView.filterType = filterType;
    }


    /**
     * Also forwards the mode to the adapter when it already exists, since initViews created it
     * with the default mode.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        if (this.adapter != null) {
            this.adapter.setFilterMode(mode);
        }
    }

    public void setPayAdvanceClickListener(FilterEngine listener) {
        this.payAdvanceListener = listener;
    }

    /**
     * Sends an analytics event, then sets selectedId to 0 so that a download finishing later is
     * not reported to filterListener.
     */
    public void closeFilter() {
        ParamEventSender.sendTaggedEvent("photo_edit", "close", null);

        this.selectedId = 0;
        this.adapter.clearSelection();
    }

    /**
     * Main selection path. It records selectedId and highlights the group tab. A filter that is
     * not the original, not the current filter, has no file path and is not cached is downloaded
     * first. Any other filter is selected in the adapter and reported to filterListener with
     * status 0 straight away.
     */
    @Override
    public void onResult(int status, final FilterInfo item) {
        this.selectedId = item.filterId;
        String groupName = item.groupName;
        if (groupName != null) {
            highlightFilter(groupName);
        }
        FilterManager instance = FilterManager.INSTANCE;
        if (item != instance.originalFilter() && !item.equals(instance.getCurrentFilter()) && item.filePath == null && instance.getCachedFilter(item) == null) {
            // downloaded stays true while the download runs and is set back to false in
            // onExtracted; clearStaleDownloads keeps this flag only for items with progress
            // between 0 and 100.
            item.downloaded = true;
            instance.markDownloaded(item);
            FilterDownloadCallback fileDownloadCallback = new FilterDownloadCallback() {
                @Override
                public void onExtracted(File infoFile, File file) {
                    FilterInfo filterInfo;
                    JSONObject json;
                    try {
                        filterInfo = getFilter();
                        if (filterInfo != null) {
                            filterInfo.downloaded = false;
                            FilterManager.INSTANCE.removeFilterById(filterInfo.filterId);
                        }
                        if (!infoFile.exists() || !file.exists() || filterInfo == null) {
                            if (FilterBarView.this.adapter != null) {
                                FilterBarView.this.adapter.notifyItemsUpdated();
                            }
                            AppToastHelper.showToast(FilterBarView.this.getContext(),"filter error");
                            return;
                        }
                        String readText = FileRemover.readText(infoFile, StandardCharsets.UTF_8);
                        json = new JSONObject(readText);
                        int optInt = json.optInt("protocol");
                        // descriptions with a newer protocol than 2 are not applied
                        if (optInt > 2) {
                            if (FilterBarView.this.adapter != null) {
                                FilterBarView.this.adapter.notifyItemsUpdated();
                                return;
                            }
                            return;
                        }
                        filterInfo.filePath = file.getAbsolutePath();
                        filterInfo.type = json.optInt("type");
                        // The JSON holds a whole-number percentage; it defaults to the item's
                        // current percent times 100, truncated. For example, "percent": 75 gives
                        // 0.75; with no key and item.percent 0.8 it gives 80, then 0.8.
                        filterInfo.percent = json.optInt("percent", (int) (item.percent * 100.0f)) / 100.0f;
                        if (FilterBarView.this.adapter != null) {
                            // Only a filter that is still selected becomes the adapter's
                            // selection; otherwise the list just redraws its download state.
                            if (selectedId == filterInfo.filterId) {
                                FilterBarView.this.adapter.setSelectedFilter(filterInfo);
                            } else {
                                FilterBarView.this.adapter.notifyItemsUpdated();
                            }
                        }
                        // Reported only when there is a listener, the filter is still the selected
                        // one and the bar is visible.
                        if (FilterBarView.this.filterListener == null || selectedId != filterInfo.filterId || FilterBarView.this.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        FilterBarView.this.filterListener.onResult(0, filterInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProgress(int progress) {
                    FilterInfo filterInfo = FilterManager.INSTANCE.getFilterById(getFilterId());
                    if (filterInfo != null) {
                        filterInfo.downloadProgress = progress;
                        if (FilterBarView.this.adapter != null) {
                            FilterBarView.this.adapter.notifyItemsUpdated();
                        }
                    }
                }

                @Override
                public void onComplete(BaseDownloadTask failure) {
                    setStartTime(System.currentTimeMillis());
                    setSource("cutout_edit_page");
                    FilterInfo filterInfo = FilterManager.INSTANCE.getFilterById(getFilterId());
                    if (filterInfo != null) {
                        filterInfo.downloadProgress = 0;
                        if (FilterBarView.this.adapter != null) {
                            FilterBarView.this.adapter.notifyItemsUpdated();
                        }
                    }
                }

                @Override
                public void onExtractFailed() {
                    resetItem(getFilterId());
                }


                @Override
                public void onFailed(BaseDownloadTask failure) {
                    super.onFailed(failure);
                    resetItem(getFilterId());

                }
            };
            // Set before downloadFilter so that getFilter and getFilterId in the callbacks refer
            // to this item.
            fileDownloadCallback.setFilter(item);
            instance.downloadFilter(getContext(), item, fileDownloadCallback);
        } else {
            if (this.adapter != null) {
                this.adapter.setSelectedFilter(item);
            }
            ResultListener resultCallback = this.filterListener;
            if (resultCallback != null) {
                resultCallback.onResult(0, item);
            }
        }
    }

    /**
     * Passed to the adapter through setMode; the view starts in EDIT.
     */
    public enum Mode {
        CUT_EDIT,
        EDIT,
        STORY_EDIT
    }
}
