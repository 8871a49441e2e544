/*
 * Implements a camera bottom bar whose horizontal filter strip slides in from the right while the
 * bar's height shrinks, and slides out while the height grows back. The constructor inflates the
 * views, fixes the two heights and wires the clicks. loadFilters fills the strip in the
 * background, and after that nextFilter, previousFilter or a tap route through loadFilterAt.
 * loadFilterAt either hands a filter straight to the FilterListener or downloads it first and
 * hands it over once its files are extracted. The expanded/shrunk flags and the three index fields
 * (selectedIndex, currentIndex, appliedIndex) are the state these paths share, and
 * FilterManager.INSTANCE is the store they all read and update.
 */
package com.abc.camera.view.bottom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import kotlin.io.FilesKt;

import app.camera.core.ui.filter.adapter.FilterAdapter;
import app.main.base.common.BannerAdapter2.ParamEventSender;
import app.common.core.util.ForegroundInfo;
import app.common.core.base.filter.model.FilterItem;
import soldenor.oflfjased.deassof.mimerel.gameplay.BitmapUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;
import app.common.core.util.gameplay.ClickGuard;
import base.app.core.common.prefs.PrefsHelper;
import app.camera.core.util.ToastUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils;
import app.editor.core.media.effect.filter.FilterDownloadCallback;
import app.media.image.effect.render.filter.FilterInfo;
import app.editor.core.media.effect.filter.FilterManager;
import app.editor.core.filter.resource.view.ViewRotator;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A FrameLayout that owns both the filter strip animation and the filter selection. Callers must
 * call setListener before any click or filter load reaches the listener, because most paths call
 * filterListener without a null check.
 */
public class CameraBottomLayout extends FrameLayout {
    public final Context context;
    public RecyclerView filterList;
    public ImageView filterButton;
    public ImageView indicatorImage;
    public FilterAdapter filterAdapter;
    public List<FilterItem> filterItems;
    /**
     * Index most recently passed to loadFilterAt, even when that call returned early because the
     * filter was already applied.
     */
    public int currentIndex;
    public int expandedHeight;
    public int collapsedHeight;
    public boolean expanded;
    /**
     * True while the height target view is at or moving toward collapsedHeight. It is kept apart
     * from expanded so that shrinkLayout and growHeight can each skip a repeat call.
     */
    public boolean shrunk;
    public AnimatorSet expandAnimator;
    public AnimatorSet collapseAnimator;
    public ValueAnimator shrinkAnimator;
    public ValueAnimator growAnimator;
    /**
     * Highlighted row in the strip. It moves on next/previous/tap and is recomputed from the
     * current filter once loading finishes.
     */
    public int selectedIndex = 0;
    public boolean growOldUi;
    public boolean recordEnabled = false;
    public boolean tipEnabled = false;
    public TipListener tipListener;
    public View rootContainer;
    public View heightTargetView;
    public View filterGroupView;
    public ImageView toggleButton;
    public View shutterButton;
    public ImageView secondaryIcon;
    public ImageView tipArrow;
    public View recordButton;
    public View tipView;
    public View multiCameraIndicator;
    public View filterTipView;
    public View extraView;
    public View closeButton;
    public TextView subtitleText;
    public TextView titleText;
    public int halfWidth;
    public FilterListener filterListener;
    public int cameraCount;
    public RecordListener recordListener;
    /**
     * Starts at -1 so the first selectPosition call, even for 0, always reaches the listener.
     */
    public int lastSelectedPosition = -1;
    /**
     * Static, so every instance shares it; applyFilterIndex skips rotating when the value matches
     * whatever any instance applied last.
     */
    public static int lastFilterIndex;
    public final Drawable closedIcon = BitmapUtils.getTintedDrawable(CameraApp.getGlobalContext(),
            R.drawable.a6x, org.lorvaria.mediation.ssp.R.color.black);
    /**
     * Starts at -1 so the first loadFilterAt call is never treated as a repeat.
     */
    public int appliedIndex = -1;

    public interface FilterListener {
        void onFilterSelected(FilterInfo filterInfo);

        void onPositionChanged(int position);

        int getCameraState();

        void onShutterClick();

        void onFilterToggle();
    }

    public interface RecordListener {
        void onRecordClick();
    }

    public interface TipListener {
        void onTipClick();
    }

    public CameraBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * The static accessors below let the anonymous download callback and the collapse listener
     * reach this instance's fields.
     */
    public static RecyclerView getFilterList(CameraBottomLayout layout) {
        return layout.filterList;
    }

    public static int getCurrentIndex(CameraBottomLayout layout) {
        return layout.currentIndex;
    }

    public static void removeFilterAt(CameraBottomLayout layout, int index) {
        layout.removeFilter(index);
    }

    public static int getAppliedIndex(CameraBottomLayout layout) {
        return layout.appliedIndex;
    }

    public static FilterListener getFilterListener(CameraBottomLayout layout) {
        return layout.filterListener;
    }

    public static FilterAdapter getFilterAdapter(CameraBottomLayout layout) {
        return layout.filterAdapter;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (expanded) return;
        if (collapseAnimator != null) {
            collapseAnimator.cancel();
        }
        expanded = true;
        filterList.setVisibility(View.VISIBLE);
        filterAdapter.notifyDataSetChanged();

        // The duration scales with how far the strip still has to travel. Example: fully hidden at
        // translationX = halfWidth gives 200 ms, and halfway gives 100 ms.
        long duration = (long) ((filterList.getTranslationX() / halfWidth) * 200);
        expandAnimator = new AnimatorSet();
        expandAnimator.playTogether(
                ObjectAnimator.ofFloat(filterList, "translationX",
                        filterList.getTranslationX(), 0),
                ObjectAnimator.ofFloat(filterList, "alpha",
                        filterList.getAlpha(), 1)
        );
        expandAnimator.setDuration(Math.abs(duration));
        // When the bar is still tall, the height shrink starts now, and the strip's slide waits
        // for the strip's own duration, so the strip appears after the bar has begun to shrink.
        if (!shrunk) {
            shrinkLayout();
            expandAnimator.setStartDelay(Math.abs(duration));
        }
        expandAnimator.start();
        // Posted so the scroll runs after the list has been laid out with the freshly notified
        // data, which brings the selected item to the center.
        filterList.post(() -> {
            filterList.scrollBy(scrollOffsetFor(selectedIndex), 0);
        });
    }

    public final void shrinkLayout() {
        if (shrunk) return;
        if (growAnimator != null) {
            growAnimator.cancel();
        }
        shrunk = true;

        ViewGroup.LayoutParams params = heightTargetView.getLayoutParams();
        // Example at density 3: collapsed 216 px, expanded 360 px, and a current height of 288 px
        // gives (72/144)*200 = 100 ms. A partly grown bar therefore shrinks faster.
        long duration = (long) (((float) (params.height - collapsedHeight)
                / (expandedHeight - collapsedHeight)) * 200);

        shrinkAnimator = ValueAnimator.ofInt(params.height, collapsedHeight);
        // Every frame writes the animated height back into the same LayoutParams object and
        // recomputes the vertical padding, so padding tracks the height.
        shrinkAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            params.height = value;
            heightTargetView.setLayoutParams(params);
            heightTargetView.setPadding(0, paddingFor(value), 0, paddingFor(value));
        });
        shrinkAnimator.setDuration(Math.abs(duration)).start();
        shrinkAnimator.start();
    }

    public void setShutterVisible(boolean visible) {
        if (shutterButton != null) {
            shutterButton.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void nextFilter() {
        if (filterItems == null || filterItems.isEmpty()) return;
        // Wraps past the end. Example with 5 items: index 4 becomes 0 and updateSelection(4, 0)
        // refreshes the old row and the new one.
        if (++selectedIndex >= filterItems.size()) {
            selectedIndex = 0;
            filterAdapter.updateSelection(filterItems.size() - 1, selectedIndex);
        } else {
            filterAdapter.updateSelection(selectedIndex - 1, selectedIndex);
        }
        loadFilterAt(selectedIndex);
        // The strip is scrolled only when visible. When it is collapsed, expand recenters it on
        // selectedIndex later.
        if (expanded) {
            filterList.smoothScrollBy(scrollOffsetFor(selectedIndex), 0);
        }
    }

    public void onCaptureClick() {
        filterListener.onShutterClick();
    }

    // Vertical padding interpolated between the collapsed and expanded heights.
    public final int paddingFor(int heightValue) {
        // Example at density 3: 24 dp = 72 px and 6 dp = 18 px, so the range is 54. At height 288
        // between 216 and 360 the ratio is 0.5, giving 18 + 27 = 45 px. The collapsed height
        // yields 18 and the expanded height yields 72.
        int topPadding = dpToPx(24) - dpToPx(6);
        float ratio = (float) (heightValue - collapsedHeight)
                / (expandedHeight - collapsedHeight);
        return (int) (dpToPx(6) + topPadding * ratio);
    }

    public void selectPosition(int position) {
        // Repeats are dropped. The position is recorded only when a listener received it, so a
        // call made with no listener does not suppress a later call for the same position.
        if (position == lastSelectedPosition) return;
        if (filterListener != null) {
            filterListener.onPositionChanged(position);
            lastSelectedPosition = position;
        }
    }

    public void reset() {
        recordListener = null;
        tipListener = null;
        filterListener = null;
    }

    public void setTipVisible(boolean visible) {
        // Once the preference is false, which the filter button sets the first time it expands
        // while the tip shows, the tip stays hidden whatever is asked.
        if (!PrefsHelper.getBoolean("key_filter_indicate_show", true)) {
            if (filterTipView != null) {
                filterTipView.setVisibility(GONE);
            }
            return;
        }
        if (filterTipView != null) {
            filterTipView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void applyFilterIndex(int filterIndex) {
        // The comparison is against the shared static value, whose default is 0, so a first call
        // with 0 rotates nothing.
        if (filterIndex == lastFilterIndex) return;
        ViewRotator.rotateView(filterButton, filterIndex);
        ViewRotator.rotateView(indicatorImage, filterIndex);
        filterAdapter.setItemRotation(filterIndex);
        lastFilterIndex = filterIndex;
    }

    public void setFilterHighlight(boolean highlighted) {
        // Switches the filter button icon and the title and subtitle colors between two schemes.
        // Only the non-highlighted scheme sets a text shadow, so a shadow set earlier is not
        // cleared when switching to highlighted.
        if (!highlighted) {
            if (filterAdapter != null) {
                filterAdapter.setHighlighted(false);
            }
            filterButton.setImageResource(R.drawable.a5p);
            titleText.setTextColor(ContextCompat.getColor(context,
                    org.lorvaria.mediation.ssp.R.color.white));
            titleText.setShadowLayer(1, 0, 2,
                    ContextCompat.getColor(context, R.color.b3));
            subtitleText.setTextColor(ContextCompat.getColor(context,
                    org.lorvaria.mediation.ssp.R.color.white));
            subtitleText.setShadowLayer(1, 0, 2,
                    ContextCompat.getColor(context, R.color.b3));
        } else {
            if (filterAdapter != null) {
                filterAdapter.setHighlighted(true);
            }
            filterButton.setImageResource(R.drawable.a5o);
            titleText.setTextColor(ContextCompat.getColor(context, R.color.co));
            subtitleText.setTextColor(ContextCompat.getColor(context, R.color.co));
        }
    }

    public void advanceCamera() {
        // Returns early unless ClickGuard allows the click for the 500 window, and also unless the
        // listener reports camera state 3. cameraCount has no upper bound here.
        if (!ClickGuard.isClickAllowed(500)) return;
        if (filterListener.getCameraState() != 3) return;
        selectPosition(++cameraCount);
    }

    public final void removeFilter(int index) {
        // The index is used as a filter id in FilterManager. The filter's progress and flag are
        // reset so its row redraws as not yet loaded.
        FilterInfo filter = FilterManager.INSTANCE.getFilterById(index);
        if (filter != null) {
            filter.progress = 0;
            filter.downloaded = false;
            FilterManager.INSTANCE.removeFilterById(index);
            if (filterAdapter != null) {
                filterAdapter.notifyDataSetChanged();
            }
        }
        // This toast shows whether or not a filter with that id was found.
        ToastUtils.show(getContext(), getContext()
                .getString(R.string.ame));
    }

    public void setRecordEnabled(boolean enabled, RecordListener listener) {
        recordEnabled = enabled;
        recordListener = listener;
        // Disabling only stores the flag and listener; it does not hide a record button that is
        // already showing.
        if (!enabled) return;
        recordButton.setVisibility(VISIBLE);
    }

    public void selectPrevious() {
        if (!ClickGuard.isClickAllowed(500)) return;
        int state = filterListener.getCameraState();
        // Proceeds only in camera state 3. The count is clamped at 0, so repeated calls at 0 keep
        // sending 0, which selectPosition then drops as a repeat.
        if (state == 4) return;
        if (state != 3) return;
        if (--cameraCount < 0) {
            cameraCount = 0;
        }
        selectPosition(cameraCount);
    }

    public void previousFilter() {
        if (filterItems == null || filterItems.isEmpty()) return;
        // Wraps below zero. Example with 5 items: index 0 becomes 4 and updateSelection(0, 4)
        // refreshes both rows.
        selectedIndex--;
        if (selectedIndex < 0) {
            selectedIndex = filterItems.size() - 1;
            filterAdapter.updateSelection(0, selectedIndex);
        } else {
            filterAdapter.updateSelection(selectedIndex + 1, selectedIndex);
        }
        loadFilterAt(selectedIndex);
        if (expanded) {
            filterList.smoothScrollBy(scrollOffsetFor(selectedIndex), 0);
        }
    }

    public int dpToPx(float density) {
        // Adds 0.5 before truncating to round to the nearest pixel. Example at density 2.625: 6 dp
        // is 15.75 + 0.5 = 16.25, which gives 16 px.
        return (int) (density * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void onToggleClick() {
        filterListener.onFilterToggle();
    }

    public final int indexOfFilter(FilterInfo target) {
        // A null list, a null target and no match all return 0, so an unknown current filter falls
        // back to the first item.
        if (filterItems == null) return 0;
        if (target == null) return 0;
        for (int i = 0; i < filterItems.size(); i++) {
            FilterInfo candidate = filterItems.get(i).filter;
            if (target.equals(candidate)) {
                return i;
            }
        }
        return 0;
    }

    public void collapse() {
        if (!expanded) return;
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
        expanded = false;

        // The mirror of expand: starting from translationX 0 takes the full 200 ms, and a strip
        // already halfway out takes 100 ms.
        long duration = (long) (((halfWidth - filterList.getTranslationX())
                / halfWidth) * 200);
        collapseAnimator = new AnimatorSet();
        collapseAnimator.playTogether(
                ObjectAnimator.ofFloat(filterList, "translationX",
                        filterList.getTranslationX(), halfWidth),
                ObjectAnimator.ofFloat(filterList, "alpha",
                        filterList.getAlpha(), 0)
        );
        // The strip is set to GONE only when the slide ends. A cancel still delivers
        // onAnimationEnd, so expand sets it VISIBLE again after cancelling this animation.
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getFilterList(CameraBottomLayout.this).setVisibility(View.GONE);
            }
        });
        collapseAnimator.setDuration(Math.abs(duration)).start();
        // The height growth is delayed by the slide-out duration, so the bar grows only after the
        // strip has left.
        growHeight((int) Math.abs(duration));
    }

    public final void growHeight(int startDelay) {
        if (!shrunk) return;
        if (shrinkAnimator != null) {
            shrinkAnimator.cancel();
        }
        shrunk = false;

        ViewGroup.LayoutParams params = heightTargetView.getLayoutParams();
        // Example at density 3: growing from 216 to 360 px takes the full 200 ms, and from 288 px
        // it takes 100 ms.
        long duration = (long) ((float) (expandedHeight - params.height)
                / (expandedHeight - collapsedHeight) * 200);

        growAnimator = ValueAnimator.ofInt(params.height, expandedHeight);
        growAnimator.addUpdateListener(animation -> {
            int thisValue = (int) animation.getAnimatedValue();
            params.height = thisValue;
            heightTargetView.setLayoutParams(params);
            heightTargetView.setPadding(0, paddingFor(thisValue), 0,
                    paddingFor(thisValue));
        });
        growAnimator.setDuration(Math.abs(duration)).setStartDelay(startDelay);
        growAnimator.start();
    }

    public final void setupListeners() {
        // The heights are fixed here, before any click can start an animation. Every duration and
        // padding calculation divides by their difference.
        collapsedHeight = dpToPx(72);
        expandedHeight = dpToPx(120);
        toggleButton.setOnClickListener(v -> onToggleClick());
        filterButton.setOnClickListener(v -> {
            if (expanded) {
                collapse();
            } else {
                ParamEventSender.send("camera_filter", "filter", null);
                // Expanding while the tip shows also records in preferences that the tip was seen,
                // so setTipVisible keeps it hidden from then on.
                if (filterTipView.getVisibility() == VISIBLE) {
                    setTipVisible(false);
                    PrefsHelper.putBoolean("key_filter_indicate_show", false);
                }
                expand();
            }
        });
        shutterButton.setOnClickListener(v -> onCaptureClick());
        // The close button and the shutter both end in filterListener.onShutterClick.
        closeButton.setOnClickListener(v -> onCaptureClick());
        recordButton.setOnClickListener(v -> {
            // Record and tip taps use a 1000 guard window and tolerate a missing listener, unlike
            // the shutter and toggle paths.
            if (ClickGuard.isClickAllowed(1000)) {
                if (recordListener != null)
                    recordListener.onRecordClick();
            }
        });
        tipView.setOnClickListener(v -> {
            if (ClickGuard.isClickAllowed(1000)) {
                if (tipListener != null)
                    tipListener.onTipClick();
            }
        });
    }

    public void loadFilters() {
        // Filter loading runs off the main thread, and the continuation runs on the UI executor.
        // If loadFilters itself runs on the UI thread, the adapter created further down already
        // exists when the continuation uses it.
        Task.callInBackground(() -> FilterManager.
                INSTANCE.getOrLoadFilters(1))
                .continueWith(task -> {
                    // On failure filterItems is left as it was, initially null, so nextFilter and
                    // previousFilter do nothing.
                    if (task.isFaulted()) {
                        return null;
                    }
                    filterItems = new ArrayList<>();
                    List<String> categories = FilterManager.
                            INSTANCE.getFilterNames(1,
                                    false);
                    // Items follow the category order from getFilterNames, with each category's
                    // filters appended in turn. Categories without a filter list are skipped.
                    for (String category : categories) {
                        List<FilterInfo> categoryFilters = task.getResult().get(category);
                        if (categoryFilters != null) {
                            for (FilterInfo filterInfo : categoryFilters) {
                                filterItems.add(new FilterItem(filterInfo.name,
                                        filterInfo, true));
                            }
                        }
                    }
                    filterAdapter.setItems(filterItems);
                    FilterInfo currentFilter = FilterManager.INSTANCE.getCurrentFilter();
                    // The strip starts on the filter FilterManager currently reports, or on item 0
                    // when it is not in the list.
                    selectedIndex = indexOfFilter(currentFilter);
                    filterAdapter.updateSelection(selectedIndex, selectedIndex);
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
        filterAdapter = new FilterAdapter(context);
        // A tap refreshes the old and new rows, centers the tapped item and then applies it. The
        // order matters because loadFilterAt reads filterItems at the new selectedIndex.
        filterAdapter.setOnItemClickListener((top, index) -> {
            filterAdapter.updateSelection(selectedIndex, index);
            selectedIndex = index;
            filterList.smoothScrollBy(scrollOffsetFor(index), 0);
            loadFilterAt(selectedIndex);
        });
        filterList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterList.setAdapter(filterAdapter);
    }

    // Scroll distance that centers the item at the given position on screen.
    public final int scrollOffsetFor(int position) {
        float itemWidth = dpToPx(72);
        // Example: position 3, 72 dp = 216 px, screen 1080 px. That gives 648 - 540 + 108 = 216,
        // minus the current scroll offset, so at offset 216 the result is 0 and nothing moves.
        return (int) ((int) (position * itemWidth)
                - getContext().getResources().getDisplayMetrics().widthPixels / 2 + itemWidth / 2)
                - filterList.computeHorizontalScrollOffset();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // cameraCount is restored from the saved mode, but position 0 is what gets reported, and
        // only if a listener is already set.
        cameraCount = CameraSettings.getInstance().getCurrentMode();
        selectPosition(0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public final void initViews() {
        inflate(context, R.layout.cx, this);
        rootContainer = findViewById(R.id.gl);
        filterList = findViewById(R.id.gj);
        heightTargetView = findViewById(R.id.gk);
        filterButton = findViewById(R.id.gp);
        indicatorImage = findViewById(R.id.gs);
        filterGroupView = findViewById(R.id.gq);
        toggleButton = findViewById(R.id.as_);
        shutterButton = findViewById(R.id.gt);
        secondaryIcon = findViewById(R.id.xu);
        tipArrow = findViewById(R.id.a09);
        recordButton = findViewById(R.id.ajy);
        tipView = findViewById(R.id.a7x);
        multiCameraIndicator = findViewById(R.id.akq);
        filterTipView = findViewById(R.id.a74);
        extraView = findViewById(R.id.qh);
        closeButton = findViewById(R.id.aio);
        subtitleText = findViewById(R.id.ayv);
        titleText = findViewById(R.id.b1j);
        halfWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        // The strip starts one half screen to the right and transparent, which is the collapsed
        // state that expand animates from.
        filterList.setTranslationX(halfWidth);
        filterList.setAlpha(0);

        if (ForegroundInfo.containsPackage(ForegroundInfo.AppBrand.NIPAI)) {
            // The tip margin is computed in a posted runnable because global visible rectangles
            // are only meaningful after layout.
            filterButton.post(() -> {
                Rect filterRect = new Rect();
                filterButton.getGlobalVisibleRect(filterRect);
                Rect groupRect = new Rect();
                filterGroupView.getGlobalVisibleRect(groupRect);

                // Example: a 400 px group and an 80 px button give 320/4 = 80 px, minus 20 dp, as
                // the tip's right margin.
                int rightMargin = (groupRect.width() - filterRect.width()) / 4
                        - DisplayUtils.dpToPx(context, 20);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) filterTipView.getLayoutParams();
                params.rightMargin = rightMargin;
                filterTipView.setLayoutParams(params);
            });
        } else {
            filterButton.post(() -> {
                Rect filterRect = new Rect();
                filterButton.getGlobalVisibleRect(filterRect);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) filterTipView.getLayoutParams();
                // Here the tip's right edge sits 18 dp to the right of the filter button's right
                // edge, measured from the screen width.
                params.rightMargin = DisplayUtils
                        .getScreenWidth(context)
                        - filterRect.right
                        - DisplayUtils.dpToPx(context, 18);
                filterTipView.setLayoutParams(params);
            });
        }
        setupListeners();
    }

    public void loadFilterAt(int index) {
        currentIndex = index;
        // currentIndex is updated before the repeat check, so the download callback always sees
        // the latest request even when the apply is skipped.
        if (appliedIndex == index) return;
        appliedIndex = index;
        FilterInfo target = filterItems.get(index).filter;
        FilterManager filterManager = FilterManager.INSTANCE;

        // The filter is applied at once when it is the original filter, already has local files or
        // is cached. Otherwise it is downloaded first.
        if (target.equals(filterManager.originalFilter())
                || target.localPath != null
                || filterManager.getCachedFilter(target) != null) {
            filterListener.onFilterSelected(target);
        } else {
            // The flag and the FilterManager mark are set before the download starts, and are
            // cleared again on extraction or by removeFilter on failure.
            target.downloaded = true;
            filterManager.markDownloaded(target);
            FilterDownloadCallback callback = new FilterDownloadCallback() {
                @Override
                public void onFailed(BaseDownloadTask result) {
                    super.onFailed(result);
                    // A failed download and a failed extraction both go through removeFilter,
                    // which resets the filter's state and shows the error toast.
                    removeFilterAt(CameraBottomLayout.this, getFilterId());
                }

                @Override
                public void onExtracted(File readme, File image) {
                    try {
                        FilterInfo current = getFilter();
                        if (current != null) {
                            current.downloaded = false;
                            FilterManager.INSTANCE.removeFilterById(current.id);
                        }
                        // Missing readme or image files, or a filter FilterManager no longer
                        // holds, only refresh the list and show a toast. Nothing is applied in
                        // that case.
                        if (!(readme.exists() && image.exists()) || current == null) {
                            if (getFilterAdapter(CameraBottomLayout.this) != null) {
                                getFilterAdapter(CameraBottomLayout.this).notifyDataSetChanged();
                            }
                            ToastUtils.show(CameraBottomLayout.this.getContext(), "filter error");
                        } else {
                            FilterManager.INSTANCE.removeFilterById(current.id);
                            String content = FilesKt.readText(readme, StandardCharsets.UTF_8);
                            JSONObject metaInfo = new JSONObject(content);
                            // The readme is read as UTF-8 JSON. A protocol above 1 leaves the
                            // filter without a local path, so it is not applied, and a missing key
                            // reads as 0 and is accepted.
                            int protocolVersion = metaInfo.optInt("protocol");
                            if (protocolVersion > 1) {
                                if (getFilterAdapter(CameraBottomLayout.this) != null) {
                                    getFilterAdapter(CameraBottomLayout.this).notifyDataSetChanged();
                                }
                            } else {
                                // Setting localPath makes later loadFilterAt calls for this filter
                                // take the immediate branch.
                                current.localPath = image.getAbsolutePath();
                                if (getFilterAdapter(CameraBottomLayout.this) != null) {
                                    // When currentIndex equals the filter's id, only the rows at
                                    // appliedIndex and currentIndex are refreshed. Otherwise the
                                    // whole list is redrawn.
                                    if (getCurrentIndex(CameraBottomLayout.this) == current.id) {
                                        getFilterAdapter(CameraBottomLayout.this)
                                                .updateSelection(getAppliedIndex(CameraBottomLayout.this), getCurrentIndex(CameraBottomLayout.this));
                                    } else {
                                        getFilterAdapter(CameraBottomLayout.this).notifyDataSetChanged();
                                    }
                                }
                                getFilterListener(CameraBottomLayout.this).onFilterSelected(target);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onExtractFailed() {
                    removeFilterAt(CameraBottomLayout.this, getFilterId());
                }

                @Override
                public void onProgress(int progress) {
                    // Each progress tick redraws the whole list so the row can show the new
                    // percentage.
                    FilterInfo current = FilterManager.INSTANCE.getFilterById(getFilterId());
                    if (current != null) {
                        current.progress = progress;
                        if (getFilterAdapter(CameraBottomLayout.this) != null) {
                            getFilterAdapter(CameraBottomLayout.this).notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onStart(BaseDownloadTask result) {
                    // Stores the start time and a source tag on the callback, then resets the
                    // row's progress to 0.
                    setStartTime(System.currentTimeMillis());
                    setSource("photograph_page");
                    FilterInfo current = FilterManager.INSTANCE.getFilterById(getFilterId());
                    if (current != null) {
                        current.progress = 0;
                        if (getFilterAdapter(CameraBottomLayout.this) != null) {
                            getFilterAdapter(CameraBottomLayout.this).notifyDataSetChanged();
                        }
                    }
                }
            };
            callback.setFilter(target);

            filterManager.downloadFilter(getContext(), target, callback);
        }
    }

    public void setGrowOldUI(boolean applied) {
        // Both views are hidden whatever the argument. The flag later decides what
        // setVisibilityWithoutTakePicBtn shows.
        growOldUi = applied;
        shutterButton.setVisibility(View.INVISIBLE);
        filterGroupView.setVisibility(View.INVISIBLE);
    }

    public void setListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setMultiCameraIndicateShow(boolean show) {
        if (multiCameraIndicator != null) {
            multiCameraIndicator.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setVisibilityWithoutTakePicBtn(int visibility) {
        // Values other than VISIBLE and INVISIBLE, such as GONE, change nothing.
        if (visibility == View.VISIBLE) {
            rootContainer.setVisibility(View.VISIBLE);
            if (isExpanded()) {
                filterList.setVisibility(View.VISIBLE);
            }
            if (!growOldUi) {
                setTipVisible(true);
                shutterButton.setVisibility(View.VISIBLE);
                filterGroupView.setVisibility(View.VISIBLE);
            } else {
                // In the alternate UI the record and tip views are shown instead of the shutter
                // and filter group.
                if (recordEnabled) {
                    recordButton.setVisibility(View.VISIBLE);
                }
                if (tipEnabled) {
                    tipView.setVisibility(View.VISIBLE);
                    // After 5000 ms the tip hides itself, but only while its Activity is neither
                    // finishing nor destroyed.
                    tipView.postDelayed(() -> {
                        if (tipView == null || tipView.getContext() == null) return;
                        if (!(tipView.getContext() instanceof Activity)) return;
                        Activity activity = (Activity) tipView.getContext();
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            tipView.setVisibility(GONE);
                        }
                    }, 5000);
                }
            }
            toggleButton.setImageResource(R.drawable.a5q);
        } else if (visibility == View.INVISIBLE) {
            // While expanded only the strip is hidden and the root stays visible. When collapsed
            // the whole root is hidden.
            if (isExpanded()) {
                filterList.setVisibility(View.INVISIBLE);
            } else {
                rootContainer.setVisibility(View.INVISIBLE);
            }
            setTipVisible(false);
            shutterButton.setVisibility(View.INVISIBLE);
            filterGroupView.setVisibility(View.INVISIBLE);
            toggleButton.setImageDrawable(closedIcon);
        }
    }

    public void setTipEnabled(boolean enabled, TipListener listener) {
        tipEnabled = enabled;
        tipListener = listener;
        // As with recording, disabling does not hide the arrow; it only stores the flag and
        // listener.
        if (!enabled) return;
        tipArrow.setVisibility(VISIBLE);
    }
}
