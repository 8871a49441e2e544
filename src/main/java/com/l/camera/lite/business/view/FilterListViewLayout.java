/*
 * Shows a horizontal filter list under a row of group tabs and keeps the two in step. loadFilters
 * reads local filters on a background task, then on the UI thread sets the exception layout state
 * and calls populateGroups, which flattens the groups into filterItems and adds one tab per group.
 * Scrolling the list moves the tab highlight to the group of the first visible item. A tab click
 * turns that sync off, highlights the tab and scrolls the list to the group's first filter. A
 * chosen filter reaches onResult, directly or after a pay listener, and is either applied at once
 * or downloaded first, with a callback that shows progress and applies it when its files arrive.
 */
package com.l.camera.lite.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.bramerel.edit.free.widget.CustomLayoutManager;

import core.base.common.util.density.DensityUtil;
import core.base.common.res.dimen.DimenUtil;
import core.base.common.res.values.JobHelper;
import core.base.common.res.values.ViewIds;
import core.base.common.res.values.LayoutRes;
import core.base.common.res.values.ColorRes;
import core.base.common.res.values.ArrayRes;
import core.base.common.toast.ToastUtil;
import app.editor.feature.filter.panel.adapter.FilterListAdapter;
import core.edit.feature.filter.list.adapter.SpacingDecoration;
import core.edit.feature.filter.list.data.FilterManager;
import app.media.image.effect.render.filter.FilterInfo;
import core.edit.feature.filter.list.data.FilterTaskCallback;
import core.edit.feature.filter.list.model.FilterItem;
import core.edit.feature.filter.list.listener.OnResultListener;
import core.edit.feature.filter.list.listener.PayAdvanceClickListener;
import core.edit.feature.filter.list.util.ViewUtil;
import core.download.task.TaskResult;
import core.ui.unit.UnitUtil;

import support.io.file.text.FileRemover;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import renriria.ExceptionLayout;

/**
 * Acts as its own result, pay, click and seek listener, and is passed to the adapter in both
 * adapter roles.
 */
public class FilterListViewLayout extends LinearLayout implements OnResultListener<FilterInfo>,
    View.OnClickListener, SeekBar.OnSeekBarChangeListener, PayAdvanceClickListener<FilterInfo> {

  public RecyclerView filterRecyclerView; // 滤镜列表
  public HorizontalScrollView tabScrollView;
  public LinearLayout groupContainer;

  // 异常布局
  public ExceptionLayout exceptionLayout;
  /**
   * Created in initView and given filterItems by populateGroups, so adapter positions match
   * indexes in filterItems.
   */
  public FilterListAdapter adapter = null;
  /**
   * Holds every group's filters in tab order, so a list position can be mapped back to its group
   * by groupIndexOf.
   */
  public List<FilterItem> filterItems = null; // 滤镜列表

  /**
   * When set, selections are routed through it and kept pending until resumePendingSelection is
   * called.
   */
  public PayAdvanceClickListener payAdvanceListener;

  // 分组列表
  public Map<String, List<FilterInfo>> groupedFilters;

  /**
   * Receives applied filters through onResult and seek bar progress through onSeekProgress.
   */
  public OnResultListener filterClickListener;
  /**
   * Id of the last filter passed to onResult. The download callback compares it with the finished
   * filter to decide whether to apply it.
   */
  public int selectedId;

  public Mode mode = Mode.EDIT;

  /**
   * Index of the group whose tab was last synced from a list position. Compared against each new
   * position so tabs only move when the group changes.
   */
  public int groupIndex = 0;
  public boolean scrollSyncEnabled = true; // 是否处理recyclerView滚动，触发顶部TAB的选中和滚动
  public boolean loadFailed = false; // 加载滤镜列表失败
  public int pendingIndex = -1;  // 等待继续选中的滤镜位置
  /**
   * Set together with pendingIndex by onPayAdvance whenever a pay listener is present.
   */
  public FilterInfo pendingInfo = null; // 等待继续选中的滤镜

  public FilterListViewLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  /**
   * 初始化View
   *
   * @param context 上下文
   */
  public final void initView(Context context) {
    // Attaches the inflated layout to this view, which the findViewById calls below depend on.
    inflate(context, LayoutRes.filter_list_view, this);

    filterRecyclerView = findViewById(ViewIds.filterList);
    tabScrollView = findViewById(ViewIds.tab_layout);
    groupContainer = findViewById(ViewIds.groups);

    RecyclerView.LayoutManager layoutManager = new CustomLayoutManager(context);
    layoutManager.setAutoMeasureEnabled(true);
    filterRecyclerView.setLayoutManager(layoutManager);

    adapter = new FilterListAdapter(this, this);
    adapter.setViewMode(mode);

    filterRecyclerView.setAdapter(adapter);
    // The 12dp gap between items is also added by computeScrollX, so the two values must change
    // together.
    filterRecyclerView.addItemDecoration(new SpacingDecoration((int)
        ViewUtil.dpToPx(getContext(), 12.0f)));

    filterRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 1表示拖动导致的滚动，0表示滚动停止
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView
            .SCROLL_STATE_IDLE) {
          // Re-enables tab syncing that onClick turned off. A tab-driven smooth scroll passes
          // through settling and ends idle, so sync stays off until that scroll stops or the user
          // drags.
          scrollSyncEnabled = true;
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
        // Tabs follow the list only when the layout manager is a LinearLayoutManager; with any
        // other manager this listener does nothing.
        if (layoutManager1 instanceof LinearLayoutManager) {
          // 获取第一个可见的列表项的位置
          int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager1)
              .findFirstVisibleItemPosition();
          // A negative position means no item is visible, for example while the list is empty.
          if (firstVisibleItemPosition < 0) {
            return;
          }
          // 获取该列表项对应的分组索引
          int groupIndex1 = groupIndexOf(filterItems.get(firstVisibleItemPosition));
          // The tab bar moves only when the visible group changes and no tab-driven scroll is in
          // progress.
          if (groupIndex != groupIndex1 && scrollSyncEnabled) {
            setGroupScrollToPosition(groupIndex1);
            groupIndex = groupIndex1;
          }
        }
      }
    });
  }

  /**
   * 更新布局呈现的状态
   */
  public void updateLayoutState() {
    // Stays null until loadFilters runs, so calls made before that do nothing.
    if (exceptionLayout == null) {
      return;
    }
    // A load failure shows the error state even if older items are still held.
    if (loadFailed) {
      exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.ERROR);
    } else if (filterItems != null && filterItems.size() != 0) {
      exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.DATA);
    } else {
      exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY);
    }
  }

  /**
   * 高亮对应分组的TAB并将TAB栏滚动到该分组
   *
   * @param position 分组的位置索引
   */
  private void setGroupScrollToPosition(int position) {
    // Out-of-range positions, including the 0 returned for unknown items, are ignored when no tab
    // exists there.
    if (position < 0 || groupContainer == null || groupContainer.getChildCount() <= position) {
      return;
    }
    // The tab's tag is its displayed text, which highlightGroupTab matches against.
    highlightGroupTab(groupContainer.getChildAt(position).getTag().toString());
    int left = 0;
    // The offset is the sum of the widths of the tabs before this one. With tab widths 80, 100 and
    // 90 px and position 2, scrollTo(180, 0) puts the third tab at the left edge.
    for (int index = 0; index < position; index++) {
      left += groupContainer.getChildAt(index).getWidth();
    }
    tabScrollView.scrollTo(left, 0);
  }

  /**
   * 根据分组信息填充分组列表
   *
   * @param filters 分组信息
   */
  public final void populateGroups(Map<String, List<FilterInfo>> filters, String selected) {
    // Each call rebuilds the items and tabs from scratch. Groups are ordered by the manager's name
    // list, and map entries not in that list are ignored.
    filterItems = new ArrayList<>();
    groupContainer.removeAllViews();
    groupedFilters = filters;

    List<String> names = FilterManager.instance.getFilterNames(1, false);
    int[] colorArray = getContext().getResources()
        .getIntArray(ArrayRes.cut_filter_array);
    FilterInfo selectedInfo = null;
    int index = 0;
    for (String group : names) {
      List<FilterInfo> fs = filters.get(group);
      // A name with no entry in the map ends the method at once: tabs already added stay, but the
      // adapter gets no new items and no tab is highlighted.
      if (fs == null) {
        return;
      }
      // The colour is taken before the index advances, and Original never advances it. With a
      // palette of 3 and groups Original, A, B, C, D, Original gets its fixed colour, A gets
      // colour 0, B colour 1, C colour 2, and D wraps back to colour 0.
      int color = colorArray[index];
      if (group.equals("Original")) {
        color = getResources().getColor(ColorRes.cut_filter_original);
      } else {
        index += 1;
        index = index >= colorArray.length ? 0 : index;
      }
      if (group.equals("Original")) {
        for (FilterInfo filterInfo : fs) {
          filterItems.add(new FilterItem(filterInfo.localDrawableId, filterInfo, color));
        }
        // The Original tab shows and is tagged with the localized name. highlightGroupTab maps the
        // literal "Original" to that name.
        group = getContext().getString(JobHelper.original);
      } else {
        // The preselected group, which is never Original, contributes its first filter as the
        // filter to select.
        if (TextUtils.equals(group, selected)) {
          selectedInfo = fs.get(0);
        }
        for (FilterInfo filterInfo : fs) {
          filterItems.add(new FilterItem(filterInfo.localDrawableId, filterInfo, color));
        }
      }
      groupIndex = index;
      TextView tvGroup = new TextView(getContext());
      tvGroup.setText(group);
      tvGroup.setClickable(true);
      tvGroup.setOnClickListener(this);
      // The tag carries the visible group name for onClick and highlightGroupTab.
      tvGroup.setTag(group);
      tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
      tvGroup.setPadding(UnitUtil.dp(12), 0, UnitUtil.dp(12), 0);
      groupContainer.addView(tvGroup);
    }
    adapter.setItems(filterItems);
    if (selectedInfo == null) {
      highlightGroupTab("Original");
      filterRecyclerView.scrollToPosition(0);
    } else {
      highlightGroupTab(selected);
      FilterInfo selectedInfo2 = selectedInfo;
      // After 500 ms, selects the preselected group's first filter through onPayAdvance with state
      // 0, so a pay listener, when set, still intercepts it.
      postDelayed(() -> FilterListViewLayout.this.onPayAdvance(0, selectedInfo2), 500);
    }
  }

  /**
   * 高亮选中的TAB
   *
   * @param tab TAB名称
   */
  public final void highlightGroupTab(String tab) {
    // Every child is assumed to be a TextView with a tag, as populateGroups creates them.
    for (int i = 0; i < groupContainer.getChildCount(); i++) {
      String tag = groupContainer.getChildAt(i).getTag().toString();
      TextView child = (TextView) groupContainer.getChildAt(i);
      if (tag.equals("Original".equals(tab) ? getContext().getString(JobHelper.original) : tab)) {
        child.setTextColor(getResources().getColor(ColorRes.common_normal_text_color));
      } else {
        child.setTextColor(getResources().getColor(ColorRes.common_unavailable_text_color));
      }
    }
  }

  /**
   * 通知下载失败
   *
   * @param itemId 滤镜ID
   */
  public final void onDownloadFailed(int itemId) {
    // Resets progress and the downloading flag and drops the filter from the manager's store. The
    // toast is shown even when the id is unknown.
    FilterInfo filterInfo = FilterManager.instance.getFilterById(itemId);
    if (filterInfo != null) {
      filterInfo.progress = 0;
      filterInfo.downloading = false;
      FilterManager.instance.removeFilterById(itemId);
      if (adapter != null) {
        adapter.refresh();
      }
    }
    ToastUtil.showToast(getContext(), getContext().getString(JobHelper.store_download_fail));
  }

  public void resetSelection() {
    selectedId = 0;
    adapter.reset();
  }

  /**
   * 将RecyclerView滚动到分组的第一个滤镜
   *
   * @param group 分组名称
   */
  public final void scrollToFilter(final String group) {
    // Runs after a 100 ms delay so the index is computed from the list's current scroll offset.
    postDelayed(() -> {
      int index = findFilterIndex(group);
      int scrollDistance = computeScrollX(index);
      filterRecyclerView.smoothScrollBy(scrollDistance, 0);
    }, 100);
  }

  /**
   * 获取分组第一个滤镜在列表中的位置索引
   *
   * @param group 分组名称
   * @return 列表索引
   */
  public int findFilterIndex(String group) {
    // Any miss, including an empty group name or a category that matches no item, resolves to 0,
    // so the list scrolls to its start.
    if (filterItems == null || TextUtils.isEmpty(group)) {
      return 0;
    }
    for (int i = 0; i < filterItems.size(); i++) {
      if (group.equals(filterItems.get(i).info.category)) {
        return i;
      }
    }
    return 0;
  }

  /**
   * 计算滚动到{@code index}位置项显示时，RecyclerView需要滚动的距离
   *
   * @param index 目标项索引
   * @return 滚动距离（像素）
   */
  public final int computeScrollX(int index) {
    // Assumes every item is 72dp wide plus a 12dp leading gap, and subtracts the current offset to
    // get a relative distance. At density 2, index 3 gives 432 + 24 = 456 px; with an offset of
    // 100, the list scrolls by 356 px, and a negative result scrolls left.
    int size = (int) (index * DimenUtil.toPx(getContext(), 72.0f));
    int space = DensityUtil.toPx(getContext(), 12.0f);
    return size + space - filterRecyclerView.computeHorizontalScrollOffset();
  }

  /**
   * Counts groups in the map's key order, skipping null lists. Returns 0 for a null item or an id
   * found in no group.
   */
  public final int groupIndexOf(FilterItem item) {
    if (item == null) {
      return 0;
    }
    int index = 0;
    for (String group : groupedFilters.keySet()) {
      List<FilterInfo> fs = groupedFilters.get(group);
      if (fs == null) {
        continue;
      }
      for (FilterInfo filterInfo : fs) {
        if (filterInfo.id == item.info.id) {
          return index;
        }
      }
      index += 1;
    }
    return 0;
  }

  @Override
  public void onClick(View v) {
    // Suppresses tab syncing so the smooth scroll started below doesn't move the highlight across
    // the groups it passes.
    scrollSyncEnabled = false;
    String tag = v.getTag().toString();
    highlightGroupTab(tag);
    scrollToFilter(tag);
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (filterClickListener != null) {
      filterClickListener.onSeekProgress(progress);
    }
  }

  @Override
  public void onSeekProgress(int i) {
    // pass
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // NOOP
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // NOOP
  }

  /**
   * Must be called before updateLayoutState can do anything, because it stores the exception
   * layout.
   */
  public void loadFilters(ExceptionLayout exceptionLayout, String group) {
    this.exceptionLayout = exceptionLayout;
    filterRecyclerView.setBackgroundColor(getResources().getColor(ColorRes.transparent));
    exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING);
    // The fetch runs off the main thread, and the continuation runs on the UI thread so it can
    // touch views.
    Task.callInBackground(() -> FilterManager.instance.fetchLocalFilters(1))
        .continueWith(ts -> {
          if (!ts.isFaulted()) {
            loadFailed = false;
            // An empty result shows the empty state without calling populateGroups, so previously
            // loaded items and tabs remain.
            if (ts.getResult().isEmpty()) {
              exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY);
            } else {
              exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.DATA);
              populateGroups(ts.getResult(), group);
            }
          } else {
            loadFailed = true;
            exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.ERROR);
          }
          return null;
        }, Task.UI_THREAD_EXECUTOR);
  }

  /**
   * 滤镜点击事件
   *
   * @param listener 回调监听器
   */
  public void setFilterClickListener(OnResultListener listener) {
    this.filterClickListener = listener;
  }

  /**
   * 高亮选中的滤镜
   *
   * @param styleId 滤镜ID
   */
  public void setFilterSelected(int styleId) {
    // Waits 200 ms, then checks again, because the list or its items may not be ready yet.
    filterRecyclerView.postDelayed(() -> {
      if (filterRecyclerView == null || filterItems == null) {
        return;
      }
      int currentPosition = adapter.indexOfStyle(styleId);
      int scrollDistance = computeScrollX(currentPosition);
      filterRecyclerView.smoothScrollBy(scrollDistance, 0);
      // The range check guards the filterItems lookup only. The scroll above has already been
      // requested.
      if (currentPosition < 0 || currentPosition >= filterItems.size()) {
        return;
      }
      int gIndex = groupIndexOf(filterItems.get(currentPosition));
      // Uses the same rule as the scroll listener, so a tab click still in progress keeps the tabs
      // where they are.
      if (groupIndex != gIndex && scrollSyncEnabled) {
        setGroupScrollToPosition(gIndex);
        groupIndex = gIndex;
      }
    }, 200);
  }

  public void setMode(Mode mode) {
    // Fields are set before the constructor body, so initView always starts the adapter in EDIT
    // mode. This setter forwards later changes.
    this.mode = mode;
    if (adapter != null) {
      adapter.setViewMode(mode);
    }
  }

  public void setPayAdvanceClickListener(PayAdvanceClickListener listener) {
    payAdvanceListener = listener;
  }

  @Override
  public void onResult(int taskState, FilterInfo filterInfo) {
    // Recorded before any download starts so the callback can tell whether this filter is still
    // the selection.
    this.selectedId = filterInfo.id;
    String category = filterInfo.category;
    if (category != null) {
      highlightGroupTab(category);
    }
    // A download is started only when the filter isn't active, has no archive path and has no
    // downloaded archive. Otherwise it is applied straight away below.
    if (!filterInfo.equals(FilterManager.instance.getActiveFilter())
        && filterInfo.archivePath == null
        && FilterManager.instance.getDownloadedArchive(filterInfo) == null) {
      // Stored in the manager while downloading so getFilterById can find it for progress updates.
      // It is removed again on reset or when files arrive.
      filterInfo.downloading = true;
      FilterManager.instance.storeFilter(filterInfo);
      FilterTaskCallback downloadCallback = new FilterTaskCallback() {

        @Override
        public void onReset() {
          // A reset is handled like a failed download.
          FilterListViewLayout.this.onDownloadFailed(this.getFilterId());
        }

        @Override
        public void onStart(TaskResult taskResult) {
          super.onStart(taskResult);
          if (FilterListViewLayout.this.adapter != null) {
            FilterListViewLayout.this.adapter.refresh();
          }
        }

        @Override
        public void onProgress(int progress) {
          FilterInfo filter = FilterManager.instance.getFilterById(this.getFilterId());
          if (filter != null) {
            filter.progress = progress;
            if (FilterListViewLayout.this.adapter != null) {
              FilterListViewLayout.this.adapter.refresh();
            }
          }
        }

        @Override
        public void onComplete(TaskResult taskResult) {
          this.reportElapsed(System.currentTimeMillis());
          this.setTaskKey("cutout_edit_page");
          FilterInfo filter = FilterManager.instance.getFilterById(this.getFilterId());
          if (filter != null) {
            // Completion only clears the progress bar. The filter is applied in onFilesReady.
            filter.progress = 0;
            if (FilterListViewLayout.this.adapter != null) {
              FilterListViewLayout.this.adapter.refresh();
            }
          }
        }

        @Override
        public void onFilesReady(File protocol, File archive) {
          try {
            FilterInfo filter = this.getTaskFilter();
            if (filter != null) {
              filter.downloading = false;
              FilterManager.instance.removeFilterById(filter.id);
            }

            // A missing protocol file, archive or filter shows a toast and stops without setting
            // an archive path.
            if (!protocol.exists() || !archive.exists() || filter == null) {
              if (FilterListViewLayout.this.adapter != null) {
                FilterListViewLayout.this.adapter.refresh();
              }
              ToastUtil.showToast(FilterListViewLayout.this.getContext(), "filter error");
              return;
            }
            String content = FileRemover.readText(protocol, StandardCharsets.UTF_8);
            JSONObject protocolJson = new JSONObject(content);
            // Protocol versions above 1 leave archivePath unset and only refresh the list. A file
            // without the key reads as 0 and is applied.
            if (protocolJson.optInt("protocol") > 1) {
              if (FilterListViewLayout.this.adapter != null) {
                FilterListViewLayout.this.adapter.refresh();
              }
            } else {
              // With an archive path set, a later onResult for this filter takes the apply-at-once
              // branch.
              filter.archivePath = archive.getAbsolutePath();
              if (FilterListViewLayout.this.adapter != null) {
                if (FilterListViewLayout.this.selectedId == filter.id) {
                  FilterListViewLayout.this.adapter.setStyleConfig(filter);
                } else {
                  FilterListViewLayout.this.adapter.refresh();
                }
              }
              // Applies the filter only if it is still the selection, the view is visible and a
              // listener exists, so a filter the user has moved away from isn't applied.
              if (FilterListViewLayout.this.filterClickListener != null
                  && FilterListViewLayout.this.selectedId == filter.id
                  && FilterListViewLayout.this.getVisibility() == View.VISIBLE) {
                FilterListViewLayout.this.setFilterSelected(FilterListViewLayout.this.selectedId);
                FilterListViewLayout.this.filterClickListener.onResult(0, filter);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };

      // Binds the filter to the callback before the download starts.
      downloadCallback.setFilter(filterInfo);
      FilterManager.instance.startDownload(getContext(), filterInfo, downloadCallback);
    } else {
      if (this.adapter != null) {
        this.adapter.setStyleConfig(filterInfo);
      }
      if (this.filterClickListener != null) {
        this.filterClickListener.onResult(0, filterInfo);
      }
      setFilterSelected(this.selectedId);
    }
  }

  @Override
  public void onPayAdvance(int taskState, FilterInfo filterInfo) {
    // With no pay listener the selection goes straight to onResult. Otherwise it is saved so
    // resumePendingSelection can replay it.
    if (payAdvanceListener == null) {
      onResult(taskState, filterInfo);
    } else {
      pendingIndex = taskState;
      pendingInfo = filterInfo;
      payAdvanceListener.onPayAdvance(taskState, filterInfo);
    }
  }

  public void clearStyle() {
    adapter.clearStyleConfig();
  }

  public void resumePendingSelection() {
    // The pending fields aren't cleared here, so each call replays the same selection.
    if (pendingIndex != -1 && pendingInfo != null) {
      onResult(pendingIndex, pendingInfo);
    }
  }

  /**
   * Passed to the adapter through setViewMode. The default is EDIT.
   */
  public enum Mode {
    CUT_EDIT,
    EDIT,
    STORY_EDIT
  }
}
